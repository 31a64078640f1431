/*
 * Abstract data binding for a dialog layout with cancel and confirm buttons and a message text.
 * Its constructor passes only the binding component, root and local-field count on to
 * ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogActionsBinding extends ViewDataBinding {

    protected DialogActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        , TextView messageTextView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
