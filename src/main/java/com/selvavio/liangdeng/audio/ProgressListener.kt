/*
 * Forwards each StarrySky progress tick to an optional caller listener, then writes the position
 * and duration as mm:ss into the host activity's floating time label.
 */
package com.selvavio.liangdeng.audio

import android.app.Activity
import android.widget.TextView
import com.lzx.starrysky.OnPlayProgressListener

class ProgressListener(private val playProgressListener: OnPlayProgressListener?, private val activity: Activity) : OnPlayProgressListener {
    override fun onPlayProgress(pos: Long, duration: Long) {
        playProgressListener?.onPlayProgress(pos, duration)
        if (activity is FloatViewHost) {
            val time = activity.getFloatView()?.findViewById<TextView>(R.id.tvTime)
            val duration = (duration / 1000).toInt()
            val pos = (pos / 1000).toInt()
            // Minutes are not wrapped into hours: 125400 ms of 3605000 ms shows as 02:05 / 60:05.
            time?.text=String.format("%02d:%02d / %02d:%02d", pos / 60, pos % 60,
                duration / 60, duration % 60)

        }

    }
}
