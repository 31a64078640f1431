/*
 * Abstract binding for the splash layout that keeps the bound SplashViewModel in a protected field
 * for subclasses. setViewModel is left to subclasses, which store the model and schedule a rebind.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.splash.model.SplashViewModel;

public abstract class SplashFragmentBinding extends ViewDataBinding {

    protected SplashViewModel viewModel;

    protected SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

}
