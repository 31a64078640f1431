/*
 * Abstract base that stores the SearchResultViewModel for a row binding. The subclass registers
 * the model for observation and reads it in executeBindings, and the field count passed up sets
 * its observable slots.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel;

/**
 * Holds the view model passed through the subclass's setViewModel. It is null until that call.
 */
public abstract class ItemHotHistoryBinding extends ViewDataBinding {

    @Nullable
    protected SearchResultViewModel mViewModel;

    protected ItemHotHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
