/*
 * Shows one book-audio course: launch extras give a first name and cover, and a course-info
 * request on every onStart fills in the rest. That request either starts the first episode or,
 * when a URL came in the intent, only copies the player's current position, length and speed into
 * the UI. All playback goes through the shared PlayerManager instance. A stage listener and a
 * progress listener are registered with this activity as owner during initCustomView and removed
 * in onDestroy. A resume position fetched per episode is held until the player reports PLAYING,
 * then applied once.
 */
package com.selvavio.liangdeng.module.course

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.welridor.api.bean.CourseVideoBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.binding.ActivityBookAudioBinding
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.web.WebActivity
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
import java.io.Serializable

class BookAudioActivity : BaseActivity<ActivityBookAudioBinding>() {
    /**
     * Each view property calls findViewById on every access; nothing is cached, so these stay
     * valid only after the layout is set.
     */
    private val author: TextView get() = findViewById(R.id.author)
    private val buy: Button get() = findViewById(R.id.buy)
    private val cover: ImageView get() = findViewById(R.id.cover)
    private val currentTime: TextView get() = findViewById(R.id.currentTime)
    private val fav: ImageView get() = findViewById(R.id.fav)
    private val lastProgressTip: LinearLayout get() = findViewById(R.id.lastProgressTip)
    private val name: TextView get() = findViewById(R.id.name)
    private val number: TextView get() = findViewById(R.id.number)
    private val recommendContent: TextView get() = findViewById(R.id.recommendContent)
    private val seekbar: SeekBar get() = findViewById(R.id.seekbar)
    private val speed: TextView get() = findViewById(R.id.speed)
    private val speedLayout: FrameLayout get() = findViewById(R.id.speedLayout)
    private val suspend: ImageView get() = findViewById(R.id.suspend)
    private val totalTime: TextView get() = findViewById(R.id.totalTime)

    /**
     * Builds the launch intent from nullable arguments; a null activity makes the call do nothing.
     */
    companion object Launcher {
        fun start(
            activity: Activity?,
            courseId: String?,
            courseTitle: String?,
            courseType: String?,
            audioId: String?,
            audioName: String?,
            audioCover: String?,
            url: String?
        ) {
            activity?.let {
                // "courseType" is always written as "book"; the courseType argument is not used.
                val extras = arrayOf<Pair<String, Any?>>(
                    "courseId" to courseId,
                    "courseTitle" to courseTitle,
                    "courseType" to "book",
                    "audioId" to audioId,
                    "audioName" to audioName,
                    "audioCover" to audioCover,
                    "url" to url,
                )
                val intent = Intent(it, BookAudioActivity::class.java)
                // Each extra is put by its runtime type; null values are skipped
                for ((key, value) in extras) {
                    when (value) {
                        is String -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Double -> intent.putExtra(key, value)
                        is Float -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                    }
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * Pending resume position in milliseconds, set by loadProgress; 0 means nothing to apply.
     */
    private var lastProgress = 0
    /**
     * Parsed to Int for getCourseInfo and sent as text to getShareInfo.
     */
    private var courseId: String? = null
    private var audioName: String? = null
    private var audioCover: String? = null
    /**
     * Empty when launched without "url". loadCourseInfo uses that emptiness to choose between
     * starting playback and mirroring the player. It becomes non-empty once playCourseVideo gets a
     * URL.
     */
    private var audioUrl: String? = null

    /**
     * Missing extras become empty strings; courseTitle and audioId are read but the results are
     * discarded.
     */
    override fun initIntentData() {
        courseId = intent?.getStringExtra("courseId") ?: ""
        intent?.getStringExtra("courseTitle")
        intent?.getStringExtra("audioId")
        audioName = intent?.getStringExtra("audioName") ?: ""
        audioCover = intent?.getStringExtra("audioCover") ?: ""
        audioUrl = intent?.getStringExtra("url") ?: ""
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_book_audio
    }

    override fun initToolBar() {
        // The status bar is made transparent before the base class sets up its toolbar.
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initCustomView() {
        setTitle("好书畅听")
        // There are three cases: paused resumes, playing pauses, and otherwise the first episode
        // is requested. If courseInfo has not loaded yet, playCourseVideo gets null and shows the
        // membership toast, because can_play is not 1.
        suspend.setOnClickListener {
            if (PlayerManager.instance.isPaused()) {
                PlayerManager.instance.resumeMusic()
            } else if (PlayerManager.instance.isPlaying()) {
                PlayerManager.instance.pause()
            } else {
                if (StarrySky.with().isBuffering) {
                    AppUtils.showToast(this, "缓冲中...")
                } else {
                    val videoListBean = courseInfo?.video_list?.firstOrNull()
                    playCourseVideo(videoListBean)
                }
            }
        }
        // Name and cover come from the extras until loadCourseInfo replaces them; author and play
        // count start blank.
        name.text = audioName
        author.text = ""
        number.text = ""
        Glide.with(this)
            .load(audioCover)
            .apply(
                RequestOptions()
                    .placeholder(ContextCompat.getDrawable(this, com.welridor.video.R.color.backgroundColor))
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(AppUtils.dpToPx(this@BookAudioActivity, 4f))
                        )
                    )
            )
            .into(cover)
        buy.setOnClickListener { openYearMembership() }
        fav.setOnClickListener {
            toggleFavorite()
        }
        speedLayout.setOnClickListener {
            // The dialog opens at the player's current speed. After the change, the label reads
            // the speed back from the player instead of echoing the chosen value.
            BottomSpeedDialog(PlayerManager.instance.getPlaybackSpeed())
                .consumer { speed ->
                    PlayerManager.instance.setSpeed(speed)
                    this@BookAudioActivity.speed.text = "${PlayerManager.instance.getPlaybackSpeed()}x"
                }
                .show(supportFragmentManager)
        }
        seekbar.setOnSeekBarChangeListener(SeekListener())
        // Registered with this activity as owner, so removeListener(this) in onDestroy detaches
        // it.
        PlayerManager.instance.addEventListener(this, object : OnPlayerEventListener {
            override fun onPlaybackStageChange(stage: PlaybackStage) {
                // Any stage other than the exact string "PLAYING" shows the play icon. Entering
                // PLAYING also applies a pending resume position.
                if (stage.stage == "PLAYING") {
                    seekToLastProgress()
                    suspend.setImageResource(R.mipmap.ic_book_suspend)
                    this@BookAudioActivity.speed.text = "${PlayerManager.instance.getPlaybackSpeed()}x"
                } else {
                    suspend.setImageResource(R.mipmap.ic_book_play)
                }
            }
        })
        PlayerManager.instance.setProgressListener(this, object : OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long) {
                // Milliseconds are truncated to whole seconds and shown as minutes:seconds without
                // wrapping hours, e.g. 3725000 ms → 3725 s → "62:05".
                val totalSecond = (duration / 1000).toInt()
                val currentSecond = (currPos / 1000).toInt()
                currentTime.text = "${"%02d".format(currentSecond / 60)}:${"%02d".format(currentSecond % 60)}"
                totalTime.text = "${"%02d".format(totalSecond / 60)}:${"%02d".format(totalSecond % 60)}"
                // The seek bar works in milliseconds, so SeekListener's progress values are
                // millisecond positions.
                seekbar.progress = currPos.toInt()
                seekbar.max = duration.toInt()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, for example after LoginActivity, so is_fav,
        // membership and play state are refreshed each time.
        loadCourseInfo()
    }

    override fun onDestroy() {
        // Float views are removed only when nothing is playing; audio that is still playing keeps
        // them.
        if (!PlayerManager.instance.isPlaying()) {
            PlayerManager.instance.removeAllFloatViews()
        }
        PlayerManager.instance.removeListener(this)
        super.onDestroy()
    }

    /**
     * Only user drags are forwarded. onPlayProgress also sets progress on every tick, and
     * forwarding those would seek the player to where it already is.
     */
    private class SeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                PlayerManager.instance.seekTo(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    override fun initXmlModel() {
    }

    private var courseInfo: CourseInfoBean? = null
    private var isSvip: Boolean = false

    /**
     * Shows the loading dialog. On success it fills the views and then either starts playback or
     * syncs with the player. Only the sync branch and the error path close the dialog here;
     * playCourseVideo closes it in the other branch.
     */
    private fun loadCourseInfo() {
        showLoadingDialog(CircleProgressDialog::class.java)
        val loadCourseInfo = ApiRepository.instance.getCourseInfo(courseId?.toInt() ?: 0)
        loadCourseInfo.onSuccess { courseInfo ->
            this.courseInfo = courseInfo
            name.text = courseInfo?.name
            author.text = courseInfo?.author
            recommendContent.text = HtmlCompat.fromHtml(courseInfo?.content ?: "", 0)
            // The !! throws if the response carries null.
            val view_num = courseInfo!!.view_num
            // Counts above 10000 are shown in 万. An exact multiple has no decimal (20000 →
            // "2万播放"); other counts get one decimal (15300 → 1.53 → "1.5万播放"). Exactly 10000 is
            // not above the limit and shows "10000播放".
            val viewNumS = if (view_num > 10000) {
                if (view_num % 10000 == 0) {
                    "${view_num / 10000}万播放"
                } else {
                    "%.1f万播放".format(view_num / 10000f)
                }
            } else {
                "${view_num}播放"
            }
            number.text = viewNumS
            Glide.with(this@BookAudioActivity)
                .load(courseInfo?.img)
                .centerCrop()
                .apply(
                    RequestOptions()
                        .placeholder(ContextCompat.getDrawable(this@BookAudioActivity, com.welridor.video.R.color.backgroundColor))
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(AppUtils.dpToPx(this@BookAudioActivity, 4f))
                            )
                        )
                )
                .into(cover)
            // Only is_fav == 1 shows the filled icon.
            if (courseInfo?.is_fav == 1) {
                fav.setImageResource(R.mipmap.ic_video_fav_yes)
            } else {
                fav.setImageResource(R.mipmap.ic_video_fav)
            }
            // Without a launch URL, the player is stopped, reset to 1.0x and sent the first
            // episode. With one, the player is taken to already hold this track, and its state is
            // copied into the UI.
            if (TextUtils.isEmpty(audioUrl)) {
                // 初始化数据
                PlayerManager.instance.stopPlayback()
                PlayerManager.instance.setSpeed(1.0f)
                val videoListBean = courseInfo?.video_list?.firstOrNull()
                playCourseVideo(videoListBean)
            } else {
                closeLoadingDialog()
                val totalSecond = (PlayerManager.instance.getDuration() / 1000).toInt()
                val currentSecond = (PlayerManager.instance.getPlayingPosition() / 1000).toInt()
                currentTime.text = "${"%02d".format(currentSecond / 60)}:${"%02d".format(currentSecond % 60)}"
                totalTime.text = "${"%02d".format(totalSecond / 60)}:${"%02d".format(totalSecond % 60)}"
                seekbar.progress = PlayerManager.instance.getPlayingPosition().toInt()
                seekbar.max = PlayerManager.instance.getDuration().toInt()
                speed.text = "${PlayerManager.instance.getPlaybackSpeed()}x"
            }
            // The buy button shows only when svip_list has at least one entry. isSvip records the
            // same result, and the first entry's price goes into the label.
            buy.isVisible = if (courseInfo?.svip_list == null || courseInfo?.svip_list?.size!! <= 0) {
                isSvip = false
                false
            } else {
                isSvip = true
                true
            }
            if (isSvip) {
                buy.text = "开通会员/¥${courseInfo?.svip_list?.get(0)?.price}"
            }
        }
        loadCourseInfo.onError {
            closeLoadingDialog()
            AppUtils.showToast(this@BookAudioActivity, it.localizedMessage)
        }
        // Callbacks are attached before subscribe, and the returned disposable is handed to
        // addDisposable.
        addDisposable(loadCourseInfo.subscribe())
    }

    /**
     * Does nothing until course info has loaded; a user who is not logged in is sent to
     * LoginActivity instead.
     */
    private fun toggleFavorite() {
        if (courseInfo == null) {
            return
        }
        // 判断是否已登录
        if (AppSession.instance.isLoggedIn()) {
            showLoadingDialog(CircleProgressDialog::class.java)
            // Requests the opposite state, 1 - is_fav (0 → 1, 1 → 0).
            val loadSetFav = ApiRepository.instance.favorite(courseInfo?.id ?: 0, 1 - (courseInfo?.is_fav ?: 0))
            loadSetFav.onSuccess {
                closeLoadingDialog()
                // The toast is chosen from the old state, before the local flip below.
                if (courseInfo?.is_fav == 1) {
                    AppUtils.showToast(this, "取消收藏")
                } else {
                    AppUtils.showToast(this, "收藏成功")
                }
                // The local flag flips only after the server accepts the change, so a failed
                // request leaves the icon as it was.
                courseInfo?.apply {
                    is_fav = 1 - is_fav
                }
                if (courseInfo?.is_fav == 1) {
                    fav.setImageResource(R.mipmap.ic_video_fav_yes)
                } else {
                    fav.setImageResource(R.mipmap.ic_video_fav)
                }
            }
            loadSetFav.onError {
                closeLoadingDialog()
                AppUtils.showToast(this, it.localizedMessage)
            }
            addDisposable(loadSetFav.subscribe())
        } else {
            LoginActivity.start(this)
        }
    }

    /**
     * One-shot: the position is seeked, a tip shows for 1000 ms, and lastProgress is reset to 0.
     * Later PLAYING stages, such as resuming after a pause, therefore do not jump back again.
     */
    private fun seekToLastProgress() {
        if (lastProgress > 0) {
            PlayerManager.instance.seekTo(lastProgress)
            lastProgressTip.isVisible = true
            Handler(Looper.getMainLooper()).postDelayed({
                hideLastProgressTip()
            }, 1000)
            lastProgress = 0
        }
    }

    private fun hideLastProgressTip() {
        lastProgressTip.isVisible = false
    }

    /**
     * 开通会员
     */
    private fun openYearMembership() {
        // Opens the web page at the "#/member/year" route with an empty title.
        WebActivity.LAUNCHER.startWithBackHome(this, "", "#/member/year")
    }

    /**
     * Only an episode with can_play == 1 is fetched; a null episode fails the same check. The
     * early return closes any loading dialog left open by loadCourseInfo.
     */
    private fun playCourseVideo(videoListBean: CourseInfoBean.VideoListBean?) {
        if (videoListBean?.can_play != 1) {
            closeLoadingDialog()
            AppUtils.showToast(this, "购买会员解锁更多")
            return
        }
        showLoadingDialog(CircleProgressDialog::class.java)
        val loadCourseVideoDetail = ApiRepository.instance.getVideoUrl(videoListBean?.id ?: 0)
        loadCourseVideoDetail.onSuccess { courseVideoBean: CourseVideoBean ->
            closeLoadingDialog()
            // The progress request starts before playCourse. Its reply may arrive either before
            // the PLAYING stage or after it, and both orders end in one seek.
            loadProgress(videoListBean?.id ?: 0)

            // Storing the URL makes audioUrl non-empty, so the next onStart takes the sync branch
            // instead of restarting playback.
            audioUrl = courseVideoBean.video_url
            // 开始播放
            PlayerManager.instance.playCourse(
                "${courseInfo?.id ?: ""}",
                "${courseInfo?.name ?: ""}",
                "book",
                "${videoListBean?.id ?: ""}",
                audioUrl ?: courseVideoBean.video_url,
                "${courseInfo?.name ?: ""}",
                "${courseInfo?.img ?: ""}"
            )
        }
        loadCourseVideoDetail.onError {
            closeLoadingDialog()
            AppUtils.showToast(this, it.localizedMessage)
        }
        addDisposable(loadCourseVideoDetail.subscribe())
    }

    private fun loadProgress(videoId: Int) {
        // The server reports progress in seconds; multiplying by 1000 gives milliseconds, e.g. 95
        // → 95000. On error nothing is resumed.
        val loadProgress = ApiRepository.instance.getProgress("${videoId}")
        loadProgress.onSuccess { progress ->
            lastProgress = progress.progress * 1000
            // A player already playing has passed the PLAYING stage, so the seek is made now.
            if (PlayerManager.instance.isPlaying()) {
                seekToLastProgress()
            }
        }
        loadProgress.onError { }
        addDisposable(loadProgress.subscribe())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.apply {
            // Item id 2 is the share action that onOptionsItemSelected matches.
            add(0, 2, 0, "分享").also {
                it?.setIcon(R.mipmap.ic_share)?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            2 -> {
                // Sharing waits for course info to load, but the request uses the courseId from
                // the intent.
                if (courseInfo != null) {
                    val loadShareInfo = ApiRepository.instance.getShareInfo(courseId)
                    loadShareInfo.onSuccess {
                        var url = it.url
                        val t = System.currentTimeMillis()
                        // A timestamp is appended with "&" when the URL already has a query and
                        // with "?" otherwise, e.g. "…/a?x=1" → "…/a?x=1&t=<millis>".
                        url = if (url?.contains("?") == true) "${url}&t=${t}" else "${url}?t=${t}"
                        BottomShareDialog(it.title ?: "", it.content ?: "", it.image ?: "", url).show(supportFragmentManager)
                    }
                    loadShareInfo.onError {
                        AppUtils.showToast(this, "获取分享内容失败")
                    }
                    addDisposable(loadShareInfo.subscribe())
                }
            }
        }
        // Returns true for every item, not only id 2.
        return true
    }

}
