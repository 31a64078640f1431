/*
 * Abstract base for the title bar binding. Its constructor takes the title bar's views and keeps
 * only the title TextView as the public titleView field. The other views are accepted by the
 * signature but not held in fields here.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    protected TitleLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView menu, ImageView next, TextView speedValue, ImageView speedIcon
        , ImageView menuContainer, ImageView more, ImageView display, LinearLayout layoutTitleBar
        , TextView title, ImageView download, AppCompatSeekBar progress, TextView qualityValue
        , FrameLayout layoutQuality, ImageView cover, TextView qualityTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = title;
    }

}
