/*
 * Hands the binding component and root view unchanged to RootBinding, adding no fields, observers
 * or binding logic of its own.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding for activity_protocol: no expressions; views are found by id. */
public class ActivityProtocolBinding extends RootBinding {
    public ActivityProtocolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
