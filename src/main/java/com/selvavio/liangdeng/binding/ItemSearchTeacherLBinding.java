/*
 * Declares the views shared by a larger teacher search row, an icon plus subtitle, price and title
 * text views, all fixed once in the constructor. It also holds a SearchViewModel reference that a
 * subclass assigns and reads while binding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ItemSearchTeacherLBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Null until the subclass's setter assigns it.
     */
    protected SearchViewModel viewModel;

    /** Argument order is fixed: callers cast by position. */
    protected ItemSearchTeacherLBinding(Object bindingComponent, View root, int localFieldCount, TextView subtitleView, FlexboxLayout flexboxLayout, ImageView iconView, TextView textView, TextView priceView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.titleView = titleView;
    }

}
