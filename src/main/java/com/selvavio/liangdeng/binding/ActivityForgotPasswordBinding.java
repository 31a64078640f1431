/*
 * ActivityForgotPasswordBindingImpl extends this: it passes the FrameLayout from slot 7 and the
 * button from slot 4, and its setViewModel both stores viewModel and registers it for change
 * notices.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel;

/**
 * Binding for the forgot-password layout. The model is set through setViewModel.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;

    /**
     * Set only through setViewModel; the subclass's text watchers and executeBindings read it and
     * treat null as no model.
     */
    protected LoginViewModel viewModel;

    /**
     * The FrameLayout argument is not stored. loginButton is the only view exposed.
     */
    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout root
        , Button loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
