/*
 * Supplies a typed binding for the home layout whose constructor hands the binding component and
 * root view unchanged to RootBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding for fragment_home_ld: HomeFragment finds its views by id, so only the root is bound. */
public class FragmentHomeLdBinding extends RootBinding {
    public FragmentHomeLdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
