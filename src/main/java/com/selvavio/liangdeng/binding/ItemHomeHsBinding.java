/*
 * Declares the item's four public views and the protected item field that ItemHomeHsBindingImpl
 * sets and reads. The constructor stores the views it is given and forwards the rest to
 * ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.IconItemState;

/** Base of ItemHomeHsBindingImpl (item_home_hs). */
public abstract class ItemHomeHsBinding extends ViewDataBinding {
    public final TextView hintText;
    public final ImageView iconImage;
    public final TextView captionText;
    public final TextView subtitleText;
    protected IconItemState mItem;

    /**
     * The subclass decides which mapped view goes to each parameter.
     */
    protected ItemHomeHsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView hintText, ImageView iconImage, TextView captionText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
    }
}
