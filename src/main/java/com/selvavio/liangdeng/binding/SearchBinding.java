/*
 * Abstract base for search bindings that exposes the search list; FragmentSearchBinding passes its
 * id-mapped view in as recyclerView and keeps no variables of its own.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draroro.superrecyclerview.SuperRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

    public final SuperRecyclerView recyclerView;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SuperRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
