/*
 * Forwards seek bar drags to the shared player: only changes made by the user seek, with progress
 * used as the position, while touch start and stop do nothing.
 */
package com.selvavio.liangdeng.module.course

import android.widget.SeekBar
import com.selvavio.liangdeng.audio.PlayerManager

class SeekBarListener internal constructor() :
	SeekBar.OnSeekBarChangeListener {
	override fun onProgressChanged(
		seekBar: SeekBar?,
		progress: Int,
		fromUser: Boolean
	) {
		if (fromUser) {
			PlayerManager.getInstance().seekTo(progress)
		}
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {

	}

	override fun onStopTrackingTouch(seekBar: SeekBar?) {
	}

}
