// Stand-in for the Aliyun player demo UI's ControlView (never published): the seek bar and the lock, next and
// share buttons, which carry the ids the app's resources name lock_screen_btn, next_btn and share_btn.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class ControlView extends RelativeLayout {
    private final SeekBar seekBar;

    public ControlView(Context context) {
        super(context);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        seekBar = new SeekBar(context);
        LayoutParams bar = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bar.addRule(ALIGN_PARENT_BOTTOM);
        addView(seekBar, bar);
        addButton("lock_screen_btn", size, CENTER_VERTICAL, ALIGN_PARENT_START);
        addButton("next_btn", size, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_START);
        addButton("share_btn", size, ALIGN_PARENT_TOP, ALIGN_PARENT_END);
    }

    public void updateSeekBarDrawable(Drawable progressDrawable, Drawable thumb) {
        seekBar.setProgressDrawable(progressDrawable);
        seekBar.setThumb(thumb);
    }

    private void addButton(String idName, int size, int rule1, int rule2) {
        ImageView button = new ImageView(getContext());
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        button.setId(id == 0 ? View.generateViewId() : id);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(rule1);
        params.addRule(rule2);
        addView(button, params);
    }
}
