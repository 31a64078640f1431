/*
 * Base for ItemCityMoreBindingImpl: it stores the ToggleItemState that the subclass's setViewModel
 * assigns and its executeBindings reads, and it forwards the component, root view and slot count
 * to ViewDataBinding unchanged.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the ToggleItemState for home item rows. Subclasses set the count of observed fields.
 */
public abstract class ItemCityMoreBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState viewModel;

    protected ItemCityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
