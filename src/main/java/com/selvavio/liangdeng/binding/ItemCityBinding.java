/*
 * Abstract base that stores the ToggleItemState read by ItemCityBindingImpl and passes the
 * component, root and local field count to ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState;

/**
 * Holds a ToggleItemState for the layout and exposes no views as fields.
 */
public abstract class ItemCityBinding extends ViewDataBinding {

    protected ToggleItemState viewModel;

    protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
