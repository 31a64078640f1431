/*
 * ActivityBookAudioBindingImpl fills this constructor from its mapped slots; the base keeps the
 * two text views that the subclass later passes to ViewHelper.setOutline and drops the rest. Code
 * outside the binding can reach only those two views.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that takes every view of the layout in a fixed order but keeps only subtitleView
 * and titleView. Subclasses must pass the views in this order.
 */
public abstract class ActivityBookAudioBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the seventh view argument, which the subclass takes from
     * slot 1 of its bindings array.
     */
    public final TextView subtitleView;

    /**
     * The ninth view argument, taken from slot 2.
     */
    public final TextView titleView;

    protected ActivityBookAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText, Button button, ImageView firstImage, TextView secondText, ImageView secondImage
        , LinearLayout layout, TextView subtitleView, TextView thirdText
        , TextView titleView, TextView fourthText, AppCompatSeekBar seekBar, TextView fifthText
        , FrameLayout frameLayout, ImageView thirdImage, TextView sixthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
