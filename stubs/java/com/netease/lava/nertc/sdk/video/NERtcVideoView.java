// Stand-in for NetEase NERtc's video view (RTC video cloud, not served here): an empty view where a call's
// video would be drawn.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NERtcVideoView extends View {
    public NERtcVideoView(Context context) {
        super(context);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
