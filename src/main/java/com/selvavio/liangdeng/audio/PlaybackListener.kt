/*
 * Swaps the floating player's play-state icon on every StarrySky stage change: icon_start while
 * the stage is "PLAYING", icon_pause for any other stage.
 */
package com.selvavio.liangdeng.audio

import android.widget.ImageView
import com.lzx.starrysky.OnPlayerEventListener
import com.lzx.starrysky.manager.PlaybackStage

class PlaybackListener(private val playStateIcon: ImageView) : OnPlayerEventListener {
    override fun onPlaybackStageChange(playbackStage: PlaybackStage) {
        if(playbackStage.stage=="PLAYING"){
            playStateIcon.setImageResource(R.mipmap.icon_start)
        }else{
            playStateIcon.setImageResource(R.mipmap.icon_pause)
        }
    }
}
