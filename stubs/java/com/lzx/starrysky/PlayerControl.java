// Stand-in for StarrySky's PlayerControl (StarrySky is not served here): plays the now-playing song through
// android.media.MediaPlayer and reports stages (BUFFERING, PLAYING, PAUSE, STOP, COMPLETION, ERROR) and progress.
package com.lzx.starrysky;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.lzx.starrysky.manager.PlaybackStage;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PlayerControl {
    private static final String IDLE = "IDLE";
    private static final String BUFFERING = "BUFFERING";
    private static final String PLAYING = "PLAYING";
    private static final String PAUSE = "PAUSE";
    private static final String STOP = "STOP";
    private static final String COMPLETION = "COMPLETION";
    private static final String ERROR = "ERROR";
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, OnPlayerEventListener> eventListeners = new LinkedHashMap<>();
    private OnPlayProgressListener progressListener;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenReady;
    private int pendingSeek = -1;
    private SongInfo nowPlaying;
    private String stage = IDLE;
    private float speed = 1f;
    private boolean loop;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (PLAYING.equals(stage)) handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    PlayerControl(Context context) {
        this.context = context;
    }

    // There is only ever one song in the queue, so every mode comes down to whether that song loops.
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        loop = isLoop;
        if (player != null) player.setLooping(isLoop);
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public String getNowPlayingSongId() {
        return nowPlaying == null ? "" : nowPlaying.getSongId();
    }

    public long getPlayingPosition() {
        return prepared ? Math.max(0, player.getCurrentPosition()) : 0L;
    }

    public long getDuration() {
        return prepared ? Math.max(0, player.getDuration()) : 0L;
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public boolean isPlaying() {
        return PLAYING.equals(stage);
    }

    public boolean isPaused() {
        return PAUSE.equals(stage);
    }

    public boolean isBuffering() {
        return BUFFERING.equals(stage);
    }

    public void playMusicByInfo(SongInfo info) {
        if (info == null) return;
        boolean same = nowPlaying != null && player != null
                && equal(info.getSongId(), nowPlaying.getSongId())
                && equal(info.getSongUrl(), nowPlaying.getSongUrl());
        nowPlaying = info;
        if (same && (PLAYING.equals(stage) || BUFFERING.equals(stage))) return;
        if (same && PAUSE.equals(stage)) {
            restoreMusic();
            return;
        }
        startFresh();
    }

    public void pauseMusic() {
        if (player == null) return;
        playWhenReady = false;
        if (prepared && player.isPlaying()) player.pause();
        if (prepared || BUFFERING.equals(stage)) setStage(PAUSE);
        reportProgress();
    }

    public void restoreMusic() {
        if (player == null || !PAUSE.equals(stage)) return;
        playWhenReady = true;
        if (prepared) {
            begin();
        } else {
            setStage(BUFFERING);
        }
    }

    public void stopMusic() {
        releasePlayer();
        setStage(STOP);
    }

    public void replayCurrMusic() {
        if (nowPlaying == null) return;
        if (prepared) {
            player.seekTo(0);
            playWhenReady = true;
            begin();
        } else {
            startFresh();
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
            reportProgress();
        } else if (player != null) {
            pendingSeek = position;
        }
    }

    public void onDerailleur(boolean refer, float multiple) {
        speed = refer ? speed * multiple : multiple;
        if (prepared && PLAYING.equals(stage)) applySpeed();
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        progressListener = listener;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        if (listener != null) eventListeners.put(tag, listener);
    }

    public void removePlayerEventListener(String tag) {
        eventListeners.remove(tag);
    }

    void release() {
        releasePlayer();
        eventListeners.clear();
        progressListener = null;
        stage = IDLE;
    }

    private void startFresh() {
        releasePlayer();
        String url = nowPlaying.getSongUrl();
        if (url == null || url.isEmpty()) {
            setStage(ERROR);
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        playWhenReady = true;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mp.setLooping(loop);
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            prepared = true;
            if (pendingSeek >= 0) {
                p.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (playWhenReady) begin();
            else reportProgress();
        });
        mp.setOnCompletionListener(p -> {
            if (p != player) return;
            reportProgress();
            setStage(COMPLETION);
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (p != player) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && PLAYING.equals(stage)) setStage(BUFFERING);
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && BUFFERING.equals(stage) && prepared) setStage(PLAYING);
            return false;
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p != player) return true;
            releasePlayer();
            setStage(ERROR);
            return true;
        });
        try {
            if (context != null && url.contains("://")) {
                // The song's headData is never passed to the player here, whereas StarrySky sends
                // it as request headers for the song.
                mp.setDataSource(context, Uri.parse(url));
            } else {
                mp.setDataSource(url);
            }
            setStage(BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setStage(ERROR);
        }
    }

    private void begin() {
        if (speed != 1f) applySpeed();
        player.start();
        setStage(PLAYING);
    }

    private void applySpeed() {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (RuntimeException ignored) {
            // The platform player refused the speed; playback goes on at the old one.
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTick);
        MediaPlayer mp = player;
        player = null;
        prepared = false;
        pendingSeek = -1;
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet: nothing to stop.
            }
            mp.release();
        }
    }

    private void reportProgress() {
        if (progressListener != null) progressListener.onPlayProgress(getPlayingPosition(), getDuration());
    }

    private void setStage(String newStage) {
        handler.removeCallbacks(progressTick);
        if (PLAYING.equals(newStage)) handler.post(progressTick);
        if (newStage.equals(stage)) return;
        stage = newStage;
        PlaybackStage event = new PlaybackStage(newStage);
        for (OnPlayerEventListener listener : new ArrayList<>(eventListeners.values())) {
            listener.onPlaybackStageChange(event);
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
