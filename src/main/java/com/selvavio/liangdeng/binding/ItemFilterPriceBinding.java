/*
 * Adds nothing to ItemFilterDateBinding; it only passes the component and root on, so the
 * single-view, full-rebind behavior applies here unchanged.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** item_filter_price: the same checked text as item_filter_date; price items set no subtitle, so the root shows the title. */
public class ItemFilterPriceBinding extends ItemFilterDateBinding {
    public ItemFilterPriceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
