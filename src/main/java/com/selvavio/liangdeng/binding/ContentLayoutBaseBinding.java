package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

/** Base of ContentLayoutBinding (activity_book_audio); BookAudioActivity finds the other views by id. */
public abstract class ContentLayoutBaseBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;

    protected ContentLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView author, Button buy, ImageView cover, TextView currentTime, ImageView fav,
            LinearLayout lastProgressTip, TextView title, TextView number, TextView subtitle,
            TextView recommendContent, AppCompatSeekBar seekbar, TextView speed,
            FrameLayout speedLayout, ImageView suspend, TextView totalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }
}
