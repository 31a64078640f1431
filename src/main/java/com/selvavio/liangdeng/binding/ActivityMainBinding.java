/*
 * Passes the binding component and root view straight to RootBinding, so this screen's binding
 * keeps no state and registers no observers.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding for activity_main: the main screen finds its container and navigation by id, so only the root is bound. */
public class ActivityMainBinding extends RootBinding {
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
