/*
 * Subclasses store the bound CardItemState in mItemModel and find and update every view
 * themselves. The local field count passed up sets how many observable slots they may register.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.CardItemState;

/**
 * Base holding a CardItemState for home items. It exposes no views.
 */
public abstract class ItemHomeTeacherBinding extends ViewDataBinding {
    protected CardItemState mItemModel;

    protected ItemHomeTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
