/*
 * Minutes are not capped at 59: 3725 seconds gives 62:05.
 */
package com.draroro.frame.image

object TimeUtils {
    /** Seconds as mm:ss, e.g. 125 gives 02:05. */
    fun formatDuration(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
