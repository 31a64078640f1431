// Stand-in for StarrySky's progress callback (StarrySky is not served here).
package com.lzx.starrysky;

public interface OnPlayProgressListener {
    void onPlayProgress(long currPos, long duration);
}
