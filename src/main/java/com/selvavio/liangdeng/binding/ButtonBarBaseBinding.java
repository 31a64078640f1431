/*
 * Abstract data-binding base for a button bar that hands the binding component, root view and
 * local field count to ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBaseBinding extends ViewDataBinding {

    protected ButtonBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
