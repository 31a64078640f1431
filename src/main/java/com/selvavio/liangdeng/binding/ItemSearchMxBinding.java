/*
 * Abstract base for a search row that holds the image view and three text views found by the
 * subclass, plus the SearchViewModel it binds. The subclass passes the views in through the
 * constructor, after which they are final, and sets viewModel in its own setter before each
 * rebind.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel;

/**
 * Binding for a search row. The text fields are named by position, not content; see
 * ItemSearchMxBindingImpl for which model value each one shows.
 */
public abstract class ItemSearchMxBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Null until the subclass setter runs. Each bind pass reads it once.
     */
    protected SearchViewModel viewModel;

    protected ItemSearchMxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView firstText
        , TextView secondText
        , TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
