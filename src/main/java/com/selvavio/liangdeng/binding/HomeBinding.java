/*
 * Abstract data-binding base for the home layout; it holds a bindable DetailItemState view model
 * for subclasses to bind and adds no views of its own.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.DetailItemState;

public abstract class HomeBinding extends ViewDataBinding {

    @Bindable
    protected DetailItemState viewModel;

    protected HomeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
