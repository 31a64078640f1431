/*
 * Sets the shape of the register-screen binding. The subclass hands over one id-only frame, and it
 * must store the model passed to setViewModel in mViewModel.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel;

/** Base of ActivityRegisterBindingImpl (activity_register); layout is the captcha slider's frame. */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    public final FrameLayout layout;
    protected LoginViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observables the subclass may register, each
     * under its own local id.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
