// Stand-in for the Aliyun player demo UI's AliyunVodPlayerView (video cloud, never published): keeps play state
// (2 prepared, 3 started, 4 paused) and position (a clock while started, moved by seekTo); shows no video.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.view.control.ControlView;

public class AliyunVodPlayerView extends RelativeLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;

    private final ControlView controlView;
    private IPlayer.OnStateChangedListener stateListener;
    private IPlayer.OnRenderingStartListener renderingListener;
    private Object source;
    private int state = STATE_IDLE;
    private boolean autoPlay;
    private boolean rendered;
    private long positionBase;
    private long startedAt;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        controlView = new ControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLocalSource(UrlSource urlSource) {
        prepare(urlSource);
    }

    public void setAuthInfo(VidAuth vidAuth) {
        prepare(vidAuth);
    }

    public void onResume() {
        if (autoPlay && (state == STATE_PREPARED || state == STATE_PAUSED)) start();
    }

    public void onStop() {
        if (state == STATE_STARTED) {
            positionBase = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    public void onDestroy() {
        stateListener = null;
        renderingListener = null;
        source = null;
        state = STATE_IDLE;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getCurrentPosition() {
        // Position here is only a clock: while started it is the seek or pause point plus the
        // uptime since that start or seek, so it grows without end, unlike a real player, whose
        // position stops at the video's length; e.g. seekTo(5000) then 2000 ms started gives 7000.
        long now = state == STATE_STARTED ? positionBase + SystemClock.uptimeMillis() - startedAt : positionBase;
        return (int) now;
    }

    public void seekTo(int position) {
        positionBase = Math.max(0, position);
        startedAt = SystemClock.uptimeMillis();
    }

    // No download button here.
    public void setCanDownload(boolean canDownload) {}

    // Nothing has an end here, so there is nothing to loop.
    public void setCirclePlay(boolean circlePlay) {}

    // Nothing is streamed, so there is nothing to cache.
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {}

    // No network watch here, so the listener is never called.
    public void setNetConnectedListener(NetConnectedListener listener) {}

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        renderingListener = listener;
    }

    // No download or cast buttons here, so the listener is never called.
    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {}

    public void setScreenBrightness(int brightness) {
        Activity activity = findActivity(getContext());
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    public ControlView getControlView() {
        return controlView;
    }

    private void prepare(Object newSource) {
        source = newSource;
        rendered = false;
        positionBase = 0;
        setState(STATE_PREPARED);
        if (autoPlay) start();
    }

    private void start() {
        if (source == null) return;
        startedAt = SystemClock.uptimeMillis();
        setState(STATE_STARTED);
        // The first-frame listener fires on the first start after each new source even though no
        // frame is ever drawn, unlike a real player, which calls it once its first frame is
        // rendered.
        if (!rendered) {
            rendered = true;
            if (renderingListener != null) renderingListener.onRenderingStart();
        }
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChanged(newState);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public enum PlayViewType {
    }
}
