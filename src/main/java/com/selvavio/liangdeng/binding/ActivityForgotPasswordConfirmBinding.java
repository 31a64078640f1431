/*
 * Declares the abstract binding type that carries a LoginViewModel reference and leaves storing
 * it, observing it and scheduling a rebind to the subclass's setViewModel.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel;

/**
 * Holds the view model for login layouts. Subclasses decide in setViewModel how it is stored and
 * observed.
 */
public abstract class ActivityForgotPasswordConfirmBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected LoginViewModel viewModel;

    /**
     * The subclass passes 4 here, one per observable slot it registers.
     */
    protected ActivityForgotPasswordConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

}
