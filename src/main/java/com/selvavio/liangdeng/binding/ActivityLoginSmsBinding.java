/*
 * Forwards the binding component and root view unchanged to RootBinding, adding no fields,
 * observers or state of its own.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding for activity_login_sms: no expressions; views are found by id. */
public class ActivityLoginSmsBinding extends RootBinding {
    public ActivityLoginSmsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
