// Stand-in for the Aliyun player's IPlayer (video cloud SDK, not served here): only its callback types.
package com.aliyun.player;

public interface IPlayer {
    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }
}
