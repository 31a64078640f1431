/*
 * Abstract holder for the other-filter popup's views. It exposes the crowd FlexboxLayout and the
 * sex and type RadioGroups, which the fragment empties and refills with generated buttons.
 * setModel is left to the concrete binding, which wires the confirm and cancel listeners from a
 * ConfirmCancelItemState.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.selvavio.liangdeng.module.home.viewmodel.ConfirmCancelItemState;

/** Base of FilterBinding (popupwindow_filter_other): AdvisoryFragment fills the three groups. */
public abstract class OtherFilterBinding extends ViewDataBinding {
    public final FlexboxLayout crowdLayout;
    public final RadioGroup sexGroup;
    public final RadioGroup typeGroup;
    protected ConfirmCancelItemState mItem;

    protected OtherFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout crowdLayout, RadioGroup sexGroup, RadioGroup typeGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crowdLayout = crowdLayout;
        this.sexGroup = sexGroup;
        this.typeGroup = typeGroup;
    }

    public abstract void setModel(ConfirmCancelItemState item);
}
