/*
 * Wraps the StarrySky player as one app-wide singleton that starts course audio, reports listening
 * sessions and drives a floating mini-player per activity. playCourse and stopPlayback both call
 * uploadStudyRecord first, so the session opened by joinTime is sent for the song still loaded
 * before that song is replaced or stopped. showFloatView builds an EasyFloat view once per
 * activity, tagged by activity.toString(), and remembers that tag in activityKeys so
 * removeAllFloatViews can hide them all. The same tag keys the PlaybackListener registered with
 * StarrySky, and ProgressListener and the host activity share the inflated view through
 * FloatViewHost.
 */
package com.selvavio.liangdeng.audio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.api.ApiRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.draroro.util.AppUtils
import com.lzf.easyfloat.EasyFloat
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.OnPlayerEventListener
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Private constructor: the only instance is the companion's instance field, so joinTime and
 * activityKeys are shared across the whole process.
 */
class PlayerManager private constructor() {
 /**
  * Tags of floats created by showFloatView; one entry is added per new float and none are removed,
  * so hiding reaches every float ever made.
  */
 private val activityKeys = ArrayList<String>()
    /**
     * Wall-clock millis when playCourse started the current song; 0 means there is no open session
     * to report.
     */
    private var joinTime = 0L
    /**
     * Takes the Application and registers ConnectionListener, which only logs service connect and
     * disconnect.
     */
    fun init(application: Application) {
        StarrySky.init(application)
            .connServiceListener(ConnectionListener())
    }

    /**
     * Applies the StarrySky setup begun in init, then sets the repeat mode with the given
     * arguments.
     */
    fun configure() {
        StarrySky.apply()
        StarrySky.with()
            .setRepeatMode(200, false)
    }

    fun release() {
        StarrySky.release()
    }

    // Reports the listening period of the current audio once playback had been started
    fun uploadStudyRecord() {
        // Nothing is sent unless playCourse opened a session; a zero joinTime means the last
        // session was already reported.
        if (joinTime > 0) {

            val playingSongInfo = StarrySky.with().nowPlayingSongInfo
            // A missing song yields 0 and skips the upload; joinTime then stays set, so the next
            // call tries again.
            val audioId = playingSongInfo?.songId?.toInt()?:0
            if (audioId > 0) {
                // Both timestamps use the device locale and time zone: the start is when
                // playCourse began the song, the end is now.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val startAt = simpleDateFormat.format(Date(joinTime))
                val endAt = simpleDateFormat.format(Date())
                // Sends the song id, the courseId from headData (0 if absent), a fixed true flag
                // and the playback position in whole seconds twice; a position of 125400 ms, for
                // example, becomes 125. The success and error handlers are empty, so a failed
                // upload is dropped.
                ApiRepository.getInstance()
                    .logLiveProgress(
                        playingSongInfo?.songId?.toInt() ?: 0,
                        playingSongInfo?.headData?.get("courseId")?.toInt() ?: 0,
                        true,
                        startAt,
                        endAt,
                        (StarrySky.with().playingPosition / 1000).toInt(),
                        (StarrySky.with().playingPosition / 1000).toInt()
                    ).onSuccess {

                    }.onError {

                    }.subscribe()
                // Cleared right after subscribing rather than on success, so the same session is
                // not sent again even if the request fails.
                joinTime = 0L
            }
        }
    }

    fun playCourse(courseId: String, courseTitle: String, courseType: String, songId: String, songUrl: String, songName: String, songCover: String) {
        // Reports the previous song's session first, while nowPlayingSongInfo and playingPosition
        // still describe that song.
        uploadStudyRecord()
        val info = SongInfo()
        info.songId = songId
        info.songUrl = songUrl
        info.songName = songName
        info.songCover = songCover

        // Course fields ride in headData so uploadStudyRecord, the float and the page launchers
        // can recover them; if headData is null, they are skipped.
        info.headData?.set("courseId", courseId)
        info.headData?.set("courseTitle", courseTitle)
        info.headData?.set("courseType", courseType)
        // A failure to start is only printed; joinTime is still set below, so a session opens even
        // if nothing plays.
        try {
            StarrySky.with().playMusicByInfo(info)
        } catch (e: Exception) {
            e.printStackTrace()

        }
        joinTime = System.currentTimeMillis()

    }

    fun getPlaybackSpeed(): Float {
        return StarrySky.with().playbackSpeed
    }

    fun getPlayingPosition(): Long {
        return StarrySky.with().playingPosition
    }

    fun getDuration(): Long {
        return StarrySky.with().duration
    }

    fun getPlayingSongId(): String? {
        return StarrySky.with().nowPlayingSongId
    }

    fun isPlaying(): Boolean {
        return StarrySky.with().isPlaying
    }

    fun isPaused(): Boolean {
        return StarrySky.with().isPaused
    }

    fun setProgressListener(activity: Activity, playProgressListener: OnPlayProgressListener?) {

        // The caller's listener is wrapped so the float's time label updates on the same progress
        // ticks.
        StarrySky.with().setOnPlayProgressListener(ProgressListener(playProgressListener, activity))
    }

    fun pause() {
        StarrySky.with().pauseMusic()
    }

    fun setSpeed(speed: Float) {

        StarrySky.with().onDerailleur(false, speed)

    }

    fun seekTo(position: Int) {
        StarrySky.with().seekTo(position)
    }

    fun replay() {

        StarrySky.with().replayCurrMusic()

    }

    fun addEventListener(activity: Activity, playerEventListener: OnPlayerEventListener) {
        // Listeners are keyed by activity.toString(), the same key that removeListener and the
        // float's PlaybackListener use.
        StarrySky.with().addPlayerEventListener(playerEventListener, activity.toString())
    }

    fun removeListener(activity: Activity) {
        // Removes whatever listener was registered under this activity's key, including the
        // float's PlaybackListener.
        StarrySky.with().removePlayerEventListener(activity.toString())
    }

    fun resumeMusic() {
        StarrySky.with().restoreMusic()
    }

    fun removeAllFloatViews() {

        val manager = EasyFloat
        // Hides rather than dismisses, so showFloatView later finds the float still present and
        // only shows it again.
        for (activityKey in activityKeys) {
            manager.hide(activityKey)
        }
    }

    fun stopPlayback() {
        // The upload runs before stopMusic, so the reported position is read while the song is
        // still loaded.
        uploadStudyRecord()
        StarrySky.with().stopMusic()
    }

    fun showFloatView(activity: Activity) {
        val manager = EasyFloat
        var playStateIcon: android.widget.ImageView? = null
        // Builds a float only once per activity tag and only while audio is playing; later calls
        // go straight to the refresh below.
        if (manager.getFloatView(activity.toString()) == null && StarrySky.with().isPlaying) {

            var viewAudioFloat = LayoutInflater.from(activity).inflate(R.layout.view_audio_float, null, false)
            val playingSongInfo = StarrySky.with().nowPlayingSongInfo

            val ivCover = viewAudioFloat.findViewById<ImageView>(R.id.ivCover)
            val ivContainer = viewAudioFloat.findViewById<LinearLayout>(R.id.ivContainer)
            val tvTitle = viewAudioFloat.findViewById<TextView>(R.id.tvTitle)
            val tvTime = viewAudioFloat.findViewById<TextView>(R.id.tvTime)
            playStateIcon = viewAudioFloat.findViewById<ImageView>(R.id.ivPlay)
            val ivClose = viewAudioFloat.findViewById<ImageView>(R.id.iv_close)
            tvTitle.text = playingSongInfo?.songName ?: ""
            // Starts with icon_start because the float is only built while playing, which matches
            // PlaybackListener's PLAYING state.
            playStateIcon.setImageResource(R.mipmap.icon_start)
            // The cover loads with a default placeholder and 4 dp rounded corners.
            Glide.with(activity).load(playingSongInfo?.songCover).apply(
                RequestOptions()
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_audio_default_cover))
                    .transform(MultiTransformation(RoundedCorners(AppUtils.dpToPx(activity, 4f))))
            ).into(ivCover)
            ivCover.setOnClickListener {
                openAudioPage(activity, it)
            }
            ivContainer.setOnClickListener {
                openCoursePage(activity, it)
            }
            playStateIcon.setOnClickListener {
                togglePlayback(activity, it)
            }
            ivClose.setOnClickListener {
                dismissAndStop(this, it)
            }
            // Full-width float centred at the bottom and offset -77 dp vertically, tagged with the
            // activity key used for later show and hide.
            manager.with(activity)
                .setLayout(viewAudioFloat)
                .setMatchParent(true, false)
                .setTag(activity.toString())
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, AppUtils.dpToPx(activity, -77f))
                .show()
            // Hidden at once; the block below shows it only after the title, cover and size are
            // filled in.
            manager.hide(activity.toString())
            // Registered under the activity key, so removeListener(activity) also stops icon
            // updates for this float.
            addEventListener(activity, PlaybackListener(playStateIcon!!))

            activityKeys.add(activity.toString())
            // Only FloatViewHost activities keep the view, and only they get the refresh below and
            // the time label from ProgressListener.
            if (activity is FloatViewHost) {
                activity.setFloatView(viewAudioFloat)
            }
        }
        // Runs on every call while playing, so re-showing an existing float also picks up a change
        // of song.
        if (StarrySky.with().isPlaying) {
            val playingSongInfo = StarrySky.with().nowPlayingSongInfo
            if (activity is FloatViewHost) {

                activity.getFloatView()?.findViewById<TextView>(R.id.tvTitle)?.text = playingSongInfo?.songName ?: ""
                Glide.with(activity).load(playingSongInfo?.songCover).apply(
                    RequestOptions()
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_audio_default_cover))
                        .transform(MultiTransformation(RoundedCorners(AppUtils.dpToPx(activity, 4f))))
                ).into(activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)!!)
                // Cover size by courseType: book gives 36x48 dp, listen gives 48x48 dp, and
                // anything else gives 85x48 dp.
                if(playingSongInfo?.headData?.get("courseType")=="book"){
                    activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)?.layoutParams?.width=AppUtils.dpToPx(activity, 36f)
                    activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)?.layoutParams?.height=AppUtils.dpToPx(activity, 48f)
                }else if(playingSongInfo?.headData?.get("courseType")=="listen"){
                    activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)?.layoutParams?.width=AppUtils.dpToPx(activity, 48f)
                    activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)?.layoutParams?.height=AppUtils.dpToPx(activity, 48f)
                }  else{
                    activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)?.layoutParams?.width=AppUtils.dpToPx(activity, 85f)
                    activity.getFloatView()?.findViewById<ImageView>(R.id.ivCover)?.layoutParams?.height=AppUtils.dpToPx(activity, 48f)
                }
            }

            // Shows by tag, whether the float was just built or was built on an earlier call.
            manager.show(activity.toString())
        }
    }

    companion object {

        @JvmField
        val instance = PlayerManager()

        fun getInstance() = instance

        /**
         * Opens the page for the current song. A courseType of book picks BookAudioActivity and
         * anything else picks CourseAudioActivity, both named under the app package. The extras
         * are null when nothing is loaded.
         */
        private fun openAudioPage(activity: Activity, view: View) {

            val playingSongInfo = StarrySky.with().nowPlayingSongInfo

            var intent = Intent()
            if (playingSongInfo?.headData?.get("courseType") == "book") {
                intent.setClassName(activity, "${activity.packageName}.module.course.BookAudioActivity")
            } else {
                intent.setClassName(activity, "${activity.packageName}.module.course.CourseAudioActivity")
            }
            intent.putExtra("audioId", playingSongInfo?.songId)
            intent.putExtra("audioName", playingSongInfo?.songName)
            intent.putExtra("audioCover", playingSongInfo?.songCover)
            intent.putExtra("url", playingSongInfo?.songUrl)
            intent.putExtra("courseId", playingSongInfo?.headData?.get("courseId"))
            intent.putExtra("courseTitle", playingSongInfo?.headData?.get("courseTitle"))
            intent.putExtra("courseType", playingSongInfo?.headData?.get("courseType"))
            activity.startActivity(intent)

        }

        /**
         * Same target and extras as openAudioPage, so the cover and the container lead to the same
         * page.
         */
        private fun openCoursePage(activity: Activity, view: View) {
            val playingSongInfo = StarrySky.with().nowPlayingSongInfo
            var intent = Intent()
            if (playingSongInfo?.headData?.get("courseType") == "book") {
                intent.setClassName(activity, "${activity.packageName}.module.course.BookAudioActivity")
            } else {
                intent.setClassName(activity, "${activity.packageName}.module.course.CourseAudioActivity")
            }
            intent.putExtra("audioId", playingSongInfo?.songId)
            intent.putExtra("audioName", playingSongInfo?.songName)
            intent.putExtra("audioCover", playingSongInfo?.songCover)
            intent.putExtra("url", playingSongInfo?.songUrl)
            intent.putExtra("courseId", playingSongInfo?.headData?.get("courseId"))
            intent.putExtra("courseTitle", playingSongInfo?.headData?.get("courseTitle"))
            intent.putExtra("courseType", playingSongInfo?.headData?.get("courseType"))
            activity.startActivity(intent)
        }

        /**
         * Order matters: paused resumes, playing pauses, buffering only shows a toast, and any
         * other state replays the current song.
         */
        private fun togglePlayback(activity: Activity, view: View) {
            if (StarrySky.with().isPaused) {
                StarrySky.with().restoreMusic()
            } else if (StarrySky.with().isPlaying) {
                StarrySky.with().pauseMusic()
            } else if (StarrySky.with().isBuffering) {
                AppUtils.showToast(activity, "缓冲中...")
            } else {
                StarrySky.with().replayCurrMusic()
            }
        }

        /**
         * Hides every float before stopping; stopPlayback also reports the open session.
         */
        private fun dismissAndStop(manager: PlayerManager, view: View) {
            manager.removeAllFloatViews()
            manager.stopPlayback()
        }

    }
}
