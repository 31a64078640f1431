/*
 * Holds the view model reference that the generated subclass reads in its binding pass and writes
 * in setViewModel.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel;

/**
 * Base for login layout bindings. Its single bindable variable is a LoginViewModel, set through
 * the abstract setViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Marks the field as a bindable property; the subclass announces its changes as property id 1.
     */
    @Bindable
    protected LoginViewModel viewModel;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
