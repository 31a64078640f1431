/*
 * Abstract base that exposes imageView and stores the TextItemState read by
 * ItemAdvisoryBindingImpl. Its constructor passes the component, root and local field count to
 * ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.TextItemState;

/**
 * Binding for a home item backed by a TextItemState. imageView is the only view exposed to
 * callers.
 */
public abstract class ItemAdvisoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Written by setViewModel in the implementation and read once per binding pass; null empties
     * the bound views.
     */
    protected TextItemState viewModel;

    protected ItemAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
