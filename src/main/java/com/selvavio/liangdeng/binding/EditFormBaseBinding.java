/*
 * Abstract base for the edit-form view binding. Its constructor forwards only the binding
 * component, root view and local field count to ViewDataBinding; the view arguments fill its
 * signature.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBaseBinding extends ViewDataBinding {

    protected EditFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nextButton, FrameLayout titlebar, TextView title, LinearLayout layoutEditText
        , EditText text1, EditText text2, EditText text3, EditText text4) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
