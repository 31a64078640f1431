/*
 * Plays one chapter of a course as audio and keeps this screen in step with the shared
 * PlayerManager singleton. Each onStart fetches the course. If no url is held yet, it picks a
 * chapter, stops the player and calls loadVideoUrl, which fetches the chapter's url, starts
 * playback and requests the saved position. That position waits in lastProgressMs until the player
 * reports PLAYING, and is then seeked to once. The previous, next and list controls each change
 * currentVideo, reset speed to 1 and call loadVideoUrl again; "listen" courses get their own
 * colours, icons and background.
 */
package com.selvavio.liangdeng.module.course

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.binding.TitleLayoutBaseBinding
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.widget.dialog.BottomCourseListDialog
import com.selvavio.liangdeng.widget.dialog.BottomCourseWenDialog
import com.selvavio.liangdeng.widget.dialog.BottomShareDialog
import com.selvavio.liangdeng.widget.dialog.BottomSpeedDialog
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import com.draroro.util.AppUtils
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.OnPlayerEventListener
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.manager.PlaybackStage
import app.api.ApiRepository
import app.api.AppSession

class CourseAudioActivity : BaseActivity<TitleLayoutBaseBinding>() {
    /**
     * Filled from the intent in initIntentData, where a missing extra becomes an empty string
     * rather than null.
     */
    private var courseId: String? = null
    private var courseType: String? = null
    private var audioId: String? = null
    private var audioName: String? = null
    private var audioCover: String? = null
    /**
     * An empty url makes loadCourseInfo choose and load a chapter. loadVideoUrl sets it after a
     * successful fetch, so later onStart calls only refresh the controls.
     */
    private var url: String? = null
    /**
     * The chapter now shown and played. Previous, next and list navigation find it in
     * courseInfo.video_list by equality.
     */
    private var currentVideo: CourseInfoBean.VideoListBean? = null
    /**
     * Null until the first getCourseInfo reply. Favourite and chapter navigation return at once
     * while it is null.
     */
    private var courseInfo: CourseInfoBean? = null

    companion object {
        /**
         * Courses of type "book" go to BookAudioActivity with the same arguments, and every other
         * type opens this screen. Nothing starts when activity is null.
         */
        fun start(activity: Activity?, courseId: String?, courseTitle: String?, courseType: String?, audioId: String?, audioName: String?, audioCover: String?, url: String?) {
            if (courseType == "book") {
                BookAudioActivity.start(activity, courseId, courseTitle, courseType, audioId, audioName, audioCover, url)
                return
            }
            activity?.apply {
                val intent = Intent(this, CourseAudioActivity::class.java)
                // Null values are left out of the extras
                courseId?.let { intent.putExtra("courseId", it) }
                courseTitle?.let { intent.putExtra("courseTitle", it) }
                courseType?.let { intent.putExtra("courseType", it) }
                audioId?.let { intent.putExtra("audioId", it) }
                audioName?.let { intent.putExtra("audioName", it) }
                audioCover?.let { intent.putExtra("audioCover", it) }
                url?.let { intent.putExtra("url", it) }
                startActivity(intent)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_course_audio
    }

    override fun initXmlModel() {

    }

    override fun initIntentData() {
        courseId = intent?.getStringExtra("courseId") ?: ""
        intent?.getStringExtra("courseTitle")
        courseType = intent?.getStringExtra("courseType") ?: ""
        audioId = intent?.getStringExtra("audioId") ?: ""
        audioName = intent?.getStringExtra("audioName") ?: ""
        audioCover = intent?.getStringExtra("audioCover") ?: ""
        url = intent?.getStringExtra("url") ?: ""
    }

    override fun initToolBar() {
        // The status bar style is set before super.initToolBar runs. "listen" gets the light
        // variant and every other type the dark one.
        if (courseType == "listen") {
            StatusBarUtils.applyLightStatusBar(window)
        }else{
            StatusBarUtils.applyDarkStatusBar(window)
        }
        super.initToolBar()
    }

    override fun initCustomView() {
        // Posted to the main looper, so the toolbar adjustment runs after the current setup pass
        // rather than inside it.
        Handler(Looper.getMainLooper()).post {
            StatusBarUtils.adjustForToolbar(getToolbar())
        }

        findViewById<ImageView>(R.id.last).setOnClickListener {
            playPrevious()
        }

        findViewById<ImageView>(R.id.next).setOnClickListener {
            playNext()
        }

        // The checks run in order: a paused player resumes, a playing one pauses, a buffering one
        // only shows a toast, and any other state, such as stopped, replays.
        findViewById<ImageView>(R.id.suspend).setOnClickListener {
            PlayerManager.getInstance().apply {
                if (isPaused()) {
                    resumeMusic()
                } else if (isPlaying()) {
                    pause()
                } else if (StarrySky.with().isBuffering()) {
                    AppUtils.showToast(this@CourseAudioActivity, "缓冲中...")
                } else {
                    replay()
                }
            }

        }

        findViewById<ImageView>(R.id.fav).setOnClickListener {
            toggleFavorite()
        }

        findViewById<FrameLayout>(R.id.speedLayout).setOnClickListener {
            // The dialog opens on the current speed. After the choice is applied, the label is
            // read back from the player rather than taken from the chosen value.
            BottomSpeedDialog(PlayerManager.getInstance().getPlaybackSpeed()).consumer {
                PlayerManager.getInstance().setSpeed(it)
                findViewById<TextView>(R.id.speed).text =
                    PlayerManager.getInstance().getPlaybackSpeed().toString()
            }.show(supportFragmentManager)
        }

        findViewById<ImageView>(R.id.ivWengao).setOnClickListener {
            // Shows the current chapter's info text, or an empty one before any chapter is chosen.
            BottomCourseWenDialog(currentVideo?.info ?: "").show(supportFragmentManager);
        }

        findViewById<ImageView>(R.id.ivList).setOnClickListener {
            // Picking a chapter resets speed to 1 and loads its url, the same path that previous
            // and next use.
            BottomCourseListDialog().consumer {
                currentVideo = it
                PlayerManager.getInstance().setSpeed(1f)
                loadVideoUrl()
            }.show(supportFragmentManager, courseInfo)
        }

        findViewById<AppCompatSeekBar>(R.id.seekbar)
            .setOnSeekBarChangeListener(SeekBarListener())

        PlayerManager.getInstance().addEventListener(this, object : OnPlayerEventListener {
            override fun onPlaybackStageChange(stage: PlaybackStage) {
                // Each PLAYING event first applies any pending resume position. commitLastProgress
                // clears that position, so only the first PLAYING after loadProgress seeks.
                if (stage.stage == "PLAYING") {
                    commitLastProgress()
                    findViewById<ImageView>(R.id.suspend).setImageResource(R.mipmap.icon_playdetails_pause)
                    findViewById<TextView>(R.id.speed).text =
                        PlayerManager.getInstance().getPlaybackSpeed().toString()
                } else {
                    findViewById<ImageView>(R.id.suspend).setImageResource(R.mipmap.icon_playdetails_play)
                }
            }

        })

        PlayerManager.getInstance().setProgressListener(this, object : OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long) {
                // Times arrive in milliseconds and are shown as minutes and seconds: 125000 ms
                // gives 125 s and "02:05". Minutes are not wrapped into hours, so 3725 s shows
                // "62:05".
                val totalSf = (duration / 1000).toInt()
                val currentSf = (currPos / 1000).toInt()
                findViewById<TextView>(R.id.currentTime).text =
                    String.format("%02d:%02d", currentSf / 60, currentSf % 60)
                findViewById<TextView>(R.id.totalTime).text =
                    String.format("%02d:%02d", totalSf / 60, totalSf % 60)
                // The seek bar works in milliseconds, which SeekBarListener passes straight to
                // seekTo.
                findViewById<AppCompatSeekBar>(R.id.seekbar).progress = currPos.toInt()
                findViewById<AppCompatSeekBar>(R.id.seekbar).max = duration.toInt()
            }

        })

        // The cover from the intent shows first. loadCourseInfo later replaces it with the course
        // image, using the same placeholder and rounded crop.
        Glide.with(this)
            .load(audioCover)
            .apply(RequestOptions()
                .placeholder(ContextCompat.getDrawable(this, com.welridor.video.R.color.backgroundColor))
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(AppUtils.dpToPx(this, 15f))))
            )
            .into(findViewById<ImageView>(R.id.cover))

        findViewById<TextView>(R.id.name).text = audioName

        // Listen courses swap text colours and icons, hide the speed and transcript controls, and
        // show the cover behind the page with a transparent toolbar.
        if (courseType == "listen") {
            getToolbarTitle()?.setTextColor(ContextCompat.getColor(this, R.color.color_FCECD0))
            findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(this, R.color.color_FCECD0))
            findViewById<TextView>(R.id.currentTime).setTextColor(ContextCompat.getColor(this, R.color.color_FCECD0))
            findViewById<TextView>(R.id.totalTime).setTextColor(ContextCompat.getColor(this, R.color.color_FCECD0))

            findViewById<ImageView>(R.id.last).setImageResource(R.mipmap.listen_icon_playdetails_front)
            findViewById<ImageView>(R.id.next).setImageResource(R.mipmap.listen_icon_playdetails_end)
            findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.listen_fav_no)
            findViewById<ImageView>(R.id.ivList).setImageResource(R.mipmap.listen_icon_playback)

            findViewById<FrameLayout>(R.id.speedLayout).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivWengao).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.bg).visibility = View.VISIBLE
            Glide.with(this).load(audioCover).into(findViewById<ImageView>(R.id.bg))
            findViewById<AppCompatSeekBar>(R.id.seekbar).progressDrawable = ContextCompat.getDrawable(this, R.drawable.seekbar_color_FCECD0)
            getToolbar()?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            getToolbar()?.setNavigationIcon(R.mipmap.listen_icon_arrow)
        }
    }

    /**
     * Pending resume position in milliseconds, set by loadProgress. A value of 0 means there is
     * nothing to apply.
     */
    private var lastProgressMs: Int = 0

    private fun commitLastProgress() {
        // With no saved position (0), nothing is seeked and no tip appears.
        if (lastProgressMs > 0) {
            PlayerManager.getInstance().seekTo(lastProgressMs)
            findViewById<LinearLayout>(R.id.lastProgressTip).visibility = View.VISIBLE
            // The tip is hidden again after one second.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                findViewById<LinearLayout>(R.id.lastProgressTip).visibility = View.GONE
            }, 1000)
            // Cleared so that later PLAYING events, such as after a pause and resume, do not seek
            // back.
            lastProgressMs = 0
        }
    }

    private fun toggleFavorite() {
        // Without course data there is no id or favourite state to send.
        if (courseInfo == null) return
        if (AppSession.getInstance().isLoggedIn()) {
            showLoadingDialog(CircleProgressDialog::class.java)
            // The request carries the new state: 1 - is_fav turns 0 into 1 (add) and 1 into 0
            // (remove).
            val request = ApiRepository.getInstance().favorite(courseInfo?.id ?: 0, 1 - (courseInfo?.is_fav
                    ?: 0))
            request.onSuccess {
                closeLoadingDialog()
                // The toast is chosen from the state before the flip, so is_fav 1 shows the
                // removal message.
                if (courseInfo?.is_fav == 1) {
                    AppUtils.showToast(this, "取消收藏")
                } else {
                    AppUtils.showToast(this, "收藏成功")
                }
                // Local state flips only after the server accepts, so a failed request leaves both
                // the icon and is_fav as they were.
                courseInfo?.is_fav = 1 - (courseInfo?.is_fav ?: 0)
                // Both styles share the favourited icon. The not-favourited icon depends on the
                // course type.
                if (courseInfo?.is_fav == 1) {
                    findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.playdetails_icon_favorite2)
                } else if (courseType == "listen") {
                    findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.listen_fav_no)
                } else {
                    findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.playdetails_icon_favorite)
                }
            }
            request.onError {
                closeLoadingDialog()
                AppUtils.showToast(this, it.localizedMessage)
            }
            addDisposable(request.subscribe())
        } else {
            // Guests are sent to login and no request is made.
            LoginActivity.start(this)
        }
    }

    private fun playPrevious() {
        if (courseInfo == null) return
        // Only is_order 1 or 2 allows stepping between chapters. Any other value only shows the
        // purchase toast.
        if (courseInfo?.is_order == 1 || courseInfo?.is_order == 2) {
            // indexOf gives -1 when currentVideo is null or not in the list. Both -1 and 0 stop at
            // the first chapter.
            val index = courseInfo?.video_list?.indexOf(currentVideo) ?: 0
            if (index == -1 || index == 0) {
                AppUtils.showToast(this, "已是第一章节")
                return
            }
            currentVideo = courseInfo?.video_list?.get(index - 1)
            PlayerManager.getInstance().setSpeed(1f)
            loadVideoUrl()
        } else {
            AppUtils.showToast(this, "购买后解锁更多")
        }
    }

    private fun playNext() {
        if (courseInfo == null) return
        if (courseInfo?.is_order == 1 || courseInfo?.is_order == 2) {
            val index = courseInfo?.video_list?.indexOf(currentVideo) ?: 0
            // Stops at the last index or at -1. With 5 chapters, index 4 stops and index 3 moves
            // to 4. A null list gives index 0 and a limit of 0, which also stops.
            if (index == (courseInfo?.video_list?.size?.minus(1) ?: 0) || index == -1) {
                AppUtils.showToast(this, "已是最后章节")
                return
            }
            currentVideo = courseInfo?.video_list?.get(index + 1)
            PlayerManager.getInstance().setSpeed(1f)
            loadVideoUrl()
        } else {
            AppUtils.showToast(this, "购买后解锁更多")
        }
    }

    /**
     * Fetches the playable URL for currentVideo. On success it requests the stored progress and
     * starts playback at the same moment. The resume seek waits for a PLAYING event, or is made
     * when the progress reply comes after it. Storing url here makes later loadCourseInfo calls
     * skip reloading.
     */
    private fun loadVideoUrl() {
        // The name is set before the request, so the label changes at once even if the fetch
        // fails.
        findViewById<TextView>(R.id.name).text = currentVideo?.name

        showLoadingDialog(CircleProgressDialog::class.java)
        val request = ApiRepository.getInstance().getVideoUrl(currentVideo?.id ?: 0)
        request.onSuccess {
            closeLoadingDialog()
            url = it.video_url
            loadProgress(currentVideo?.id ?: 0)
            // Course and chapter ids go to the player as strings with empty defaults. The course
            // image, not the intent cover, is used as the artwork.
            PlayerManager.getInstance().playCourse(
                courseInfo?.id?.toString() ?: "",
                courseInfo?.name ?: "",
                courseType ?: "",
                currentVideo?.id?.toString() ?: "",
                url ?: it.video_url,
                currentVideo?.name ?: "",
                courseInfo?.img ?: ""
            )
        }
        request.onError {
            closeLoadingDialog()
            AppUtils.showToast(this, it.localizedMessage)
        }
        addDisposable(request.subscribe())
    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (courseType == "listen") {
            // Item id 2 is the id that onOptionsItemSelected matches. Only the icon differs
            // between listen and other types.
            menu?.add(0, 2, 0, "分享")?.setIcon(R.mipmap.video_share_jaran)?.setShowAsActionFlags(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
            )
        } else {
            menu?.add(0, 2, 0, "分享")?.setIcon(R.mipmap.video_share)?.setShowAsActionFlags(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
            )
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu item id 2 is the share action
        return when (item.itemId) {
            2 -> {
                // Share data is fetched on every tap. The dialog opens only on success, with empty
                // strings for missing fields.
                val request = ApiRepository.getInstance().getShareInfo(courseId)
                request.onSuccess {
                    BottomShareDialog(
                        it.title?:"",
                        it.content ?: "",
                        it.image ?: "",
                        it.url ?: ""
                    ).show(supportFragmentManager)
                }
                request.onError {
                    AppUtils.showToast(this, "获取分享内容失败")
                }
                addDisposable(request.subscribe())
                true
            }
            else -> true
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to the screen fetches the course again and refreshes
        // the title, cover and favourite icon.
        loadCourseInfo()
    }

    private fun loadCourseInfo() {
        showLoadingDialog(CircleProgressDialog::class.java)
        // The string courseId is parsed to an int for the request, or 0 when it is null.
        val request = ApiRepository.getInstance().getCourseInfo(courseId?.toInt() ?: 0)
        request.onSuccess {
            courseInfo = it
            setTitle(courseInfo?.name)
            Glide.with(this)
                .load(courseInfo?.img)
                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(this, com.welridor.video.R.color.backgroundColor))
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(AppUtils.dpToPx(this, 15f)))))
                .into(findViewById<ImageView>(R.id.cover))

            if (courseType == "listen") {
                Glide.with(this).load(courseInfo?.img).into(findViewById<ImageView>(R.id.bg))
            }

            if (courseInfo?.is_fav == 1) {
                findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.playdetails_icon_favorite2)
            } else {
                if (courseType == "listen") {
                    findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.listen_fav_no)
                } else {
                    findViewById<ImageView>(R.id.fav).setImageResource(R.mipmap.playdetails_icon_favorite)
                }
            }

            // Chapter choice works in this order. First, the chapter matching audioId. If there is
            // none, the last watched chapter for bought courses (is_order 1 or 2), or their first
            // chapter when none was watched. Otherwise, the first chapter with can_play == 1.
            currentVideo =
                courseInfo?.video_list?.firstOrNull { item -> item.id.toString() == audioId }
            findViewById<TextView>(R.id.name).text = currentVideo?.name
            // An empty url means nothing has been loaded for this screen yet, so a chapter is
            // chosen and played. Otherwise the player already holds the audio, and only the
            // controls are synced to it.
            if (TextUtils.isEmpty(url)) {
                if (currentVideo == null) {
                    if (courseInfo?.is_order == 1 || courseInfo?.is_order == 2) {
                        currentVideo =
                            courseInfo?.video_list?.firstOrNull { item -> item.id == courseInfo?.last_video_id }
                                ?: courseInfo?.video_list?.firstOrNull()
                    } else {

                        currentVideo = courseInfo?.video_list?.firstOrNull { item -> item.can_play == 1 }
                    }
                }
                // Stopping first keeps the previous audio from playing while the new url is
                // fetched.
                PlayerManager.getInstance().apply {
                    stopPlayback()
                    setSpeed(1f)
                }
                loadVideoUrl()
            } else {
                closeLoadingDialog()
                // Same mm:ss formatting as the progress listener, read once from the player's
                // current state because no progress callback may have arrived yet.
                val totalSf = (PlayerManager.getInstance().getDuration() / 1000).toInt()
                val currentSf = (PlayerManager.getInstance().getPlayingPosition() / 1000).toInt()
                findViewById<TextView>(R.id.currentTime).text =
                    String.format("%02d:%02d", currentSf / 60, currentSf % 60)
                findViewById<TextView>(R.id.totalTime).text =
                    String.format("%02d:%02d", totalSf / 60, totalSf % 60)
                findViewById<AppCompatSeekBar>(R.id.seekbar).max =
                    PlayerManager.getInstance().getDuration().toInt()
                findViewById<AppCompatSeekBar>(R.id.seekbar).progress =
                    PlayerManager.getInstance().getPlayingPosition().toInt()

                findViewById<TextView>(R.id.speed).text =
                    PlayerManager.getInstance().getPlaybackSpeed().toString()

                // The play button mirrors the player here, since no stage change has to arrive to
                // set it.
                if (PlayerManager.getInstance().isPlaying()) {
                    findViewById<ImageView>(R.id.suspend).setImageResource(R.mipmap.icon_playdetails_pause)
                } else {
                    findViewById<ImageView>(R.id.suspend).setImageResource(R.mipmap.icon_playdetails_play)
                }
            }
        }
        request.onError {
            closeLoadingDialog()
            AppUtils.showToast(this, it.localizedMessage)
        }
        addDisposable(request.subscribe())
    }

    private fun loadProgress(videoId: Int) {
        val request = ApiRepository.getInstance().getProgress(videoId.toString())
        request.onSuccess {
            // The server gives seconds; 90 becomes 90000 ms. A player already playing has passed
            // the PLAYING stage, so the seek is made now.
            lastProgressMs = it.progress * 1000
            if (PlayerManager.getInstance().isPlaying()) {
                commitLastProgress()
            }
        }
        request.onError {
            // Failures to load the last progress are ignored
        }
        addDisposable(request.subscribe())
    }

    override fun onDestroy() {
        // If audio is still playing, playback and float views are kept. Otherwise float views are
        // removed and the study record is uploaded. Listeners registered for this activity are
        // removed in both cases.
        if (!PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().removeAllFloatViews()

            PlayerManager.getInstance().uploadStudyRecord()
        }
        PlayerManager.getInstance().removeListener(this)
        super.onDestroy()
    }
}
