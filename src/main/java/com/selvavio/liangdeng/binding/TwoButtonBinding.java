/*
 * Abstract data-binding base for a layout with two buttons and two text views, whose constructor
 * gives ViewDataBinding the component, root view and observed-field count.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class TwoButtonBinding extends ViewDataBinding {

    protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton, Button secondButton
        , TextView firstText, TextView secondText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
