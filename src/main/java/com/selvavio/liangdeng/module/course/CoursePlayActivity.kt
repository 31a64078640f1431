/*
 * Plays a course's videos in an embedded Aliyun player beside a list of its chapters, and offers
 * buying, membership, favoriting and sharing. onStart fetches course info, which fills the list,
 * picks the current video and requests its play token. The token result writes the global
 * PlayParameter fields, which setupVideoSource then reads to start the player, while the saved
 * progress is fetched alongside and applied by seeking. Player state callbacks reach the activity
 * through weakly held listener classes and track the session's start time and watched
 * milliseconds, which saveWatchRecord reports before any switch of video and on destroy.
 * Orientation changes resize the player between a height derived from screen width and full
 * screen.
 */
package com.selvavio.liangdeng.module.course

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.utils.VcPlayerLog
import com.aliyun.vodplayerview.constants.PlayParameter
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.welridor.api.bean.CourseVideoBean
import com.selvavio.welridor.api.bean.OrderBean
import com.selvavio.welridor.api.bean.ProgressBean
import com.selvavio.welridor.api.bean.ShareBean
import com.selvavio.welridor.api.response.HttpResponse
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.binding.VideoDetailBinding
import com.selvavio.liangdeng.module.course.item.CourseItemViewModel
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.liangdeng.widget.dialog.BottomShareDialog
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.selvavio.liangdeng.wxshare.WxShare
import com.draroro.base.BaseActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseViewModel
import com.draroro.e.LoadResult
import com.draroro.util.showToast
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CoursePlayActivity : BaseActivity<VideoDetailBinding>() {
    /**
     * Each of these views is looked up by id on every access rather than cached, so they can only
     * be used after the layout has been set.
     */
    private val buy: Button get() = findViewById(R.id.buy)
    private val buyMember: Button get() = findViewById(R.id.buyMember)
    private val fav: TextView get() = findViewById(R.id.fav)
    private val lastProgressTip: LinearLayout get() = findViewById(R.id.lastProgressTip)
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val shareCircle: ImageView get() = findViewById(R.id.shareCircle)
    private val shareFriend: ImageView get() = findViewById(R.id.shareFriend)
    private val shareLayout: FrameLayout get() = findViewById(R.id.shareLayout)
    private val video_container: FrameLayout get() = findViewById(R.id.video_container)
    private val video_view: AliyunVodPlayerView get() = findViewById(R.id.video_view)

    companion object {
        // A null caller makes this a no-op; the two extras are read back by initIntentData, where
        // a missing one becomes 0.
        fun start(fromActivity: Activity?, videoId: Int, courseId: Int) {
            if (fromActivity == null) return
            val intent = Intent(fromActivity, CoursePlayActivity::class.java).apply {
                putExtra("videoId", videoId)
                putExtra("courseId", courseId)
            }
            fromActivity.startActivity(intent)
        }
    }

    /**
     * Wall-clock ms when the player last reported state 2 (prepared); 0 means no session is open,
     * and saveWatchRecord then sends nothing.
     */
    private var joinTime = 0L
    /**
     * Wall-clock ms of the latest state 3 (started), the start point that accumulatePlayTime
     * subtracts from.
     */
    private var lastPlayStartTime: Long = 0L
    /**
     * Reset to 0 on each prepared state and grown only by accumulatePlayTime, so it covers just
     * the current video's session.
     */
    private var playedDuration: Long = 0L //实际播放时长(ms)
    private var courseId = 0
    private var videoId = 0
    private var currentVideo: CourseInfoBean.VideoListBean? = null
    /**
     * Milliseconds to seek to, set from the server's progress in seconds times 1000; 0 means no
     * seek.
     */
    private var seekPosition = 0
    private var courseInfo: CourseInfoBean? = null

    //是否有会员
    private var hasSvip = false

    /**
     * Binds one chapter row: its number, title, play count, mm:ss duration, selection and icon,
     * and a click that plays it or sends a logged-out user to login.
     */
    private inner class VideoItemViewHolder(binding: ViewDataBinding) :
        BaseViewHolder(binding) {

        override fun initXmlModel(data: Any?, i: Int): BaseViewModel {

            val xmlModel = CourseItemViewModel()

            if (data is CourseInfoBean.VideoListBean) {

                xmlModel.subtitle.set((i + 1).toString())
                xmlModel.title.set(data.name)

                // Counts above 10000 are shown in units of 万: 30000 gives 3万播放, 25000 gives
                // 2.5万播放, while exactly 10000 is not above the limit and shows 10000播放.
                val str = if (data.play_num > 10000) {
                    if (data.play_num % 10000 == 0)
                        String.format("%d万播放", data.play_num / 10000)
                    else
                        String.format("%.1f万播放", data.play_num.toFloat() / 10000)
                } else
                    String.format("%d播放", data.play_num)
                xmlModel.label.set(str)
                // Duration is in seconds here: 125 gives 02:05.
                xmlModel.duration.set(String.format("%02d:%02d", data.duration / 60, data.duration % 60))
                xmlModel.selected.set(currentVideo != null && data.id == currentVideo!!.id)
                xmlModel.loading.set(data.audition == 1)

                // can_play picks the unlocked or locked icon; for the current video's row, the
                // check below then replaces either with the playing icon.
                if (data.can_play == 1) {
                    xmlModel.cover
                        .set(ContextCompat.getDrawable(this@CoursePlayActivity, R.mipmap.course_module_course_play_normal))
                } else {
                    xmlModel.cover
                        .set(ContextCompat.getDrawable(this@CoursePlayActivity, R.mipmap.course_module_course_play_lock))
                }

                if (currentVideo != null && data.id == currentVideo!!.id) {
                    xmlModel.cover
                        .set(ContextCompat.getDrawable(this@CoursePlayActivity, R.mipmap.course_module_course_playing))
                }

                xmlModel.clickListener = View.OnClickListener {
                    if (AppSession.instance.isLoggedIn()) {
                        playVideo(data)
                    } else {
                        LoginActivity.start(this@CoursePlayActivity)
                    }
                }

            }

            return xmlModel
        }

        //点击播放
        private fun playVideo(data: CourseInfoBean.VideoListBean) {
            // Locked chapters only show a toast. For a playable one, the old video's record is
            // saved before currentVideo changes, since saveWatchRecord reports whatever
            // currentVideo holds; the whole list is redrawn so both the old and new rows update.
            if (data.can_play == 1) {
                saveWatchRecord()
                currentVideo = data
                (recyclerView.adapter as BaseAdapter).notifyDataSetChanged()
                loadVideoDetail()
            } else {
                this@CoursePlayActivity.showToast("购买后解锁更多")
            }
        }

    }

    /**
     * Reads the global PlayParameter fields, so they must be written first, as onVideoDetailLoaded
     * does. That method always sets the VIDAUTH type, so the URL branch runs only when
     * PLAY_PARAM_TYPE holds localSource.
     */
    private fun setupVideoSource() {
        if ("localSource" == PlayParameter.PLAY_PARAM_TYPE) {
            val urlSource =
                UrlSource().apply { uri = PlayParameter.PLAY_PARAM_URL }
            video_view?.setLocalSource(urlSource)
        } else if (PlayParameter.VIDAUTH == PlayParameter.PLAY_PARAM_TYPE) {
            val vidAuth = VidAuth().apply {
                vid = PlayParameter.PLAY_PARAM_VID
                setRegion(PlayParameter.PLAY_PARAM_REGION)
                playAuth = PlayParameter.PLAY_PARAM_AUTH_TOKEN
            }
            video_view?.setAuthInfo(vidAuth)
        }
    }

    override fun initXmlModel() {
    }

    /**
     * The adapter creates VideoItemViewHolder rows from item_course_play; its data arrive later
     * from onCourseInfoLoaded.
     */
    override fun initCustomView() {
        //playerView
        setupPlayerView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(this@CoursePlayActivity),
                    R.layout.item_course_play, parent, false
                )
                return VideoItemViewHolder(binding)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_course_play
    }

    override fun initToolBar() {
    }

    override fun initIntentData() {
        courseId = intent?.getIntExtra("courseId", 0) ?: 0
        videoId = intent?.getIntExtra("videoId", 0) ?: 0
    }

    /**
     * The orientation layout is reapplied on configuration change, on resume and on window focus
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateOrientationLayout()
    }

    /**
     * The theme is set before super.onCreate so that it applies when the layout is inflated;
     * devices matched by isSpecialDevice keep the default theme. PlayerManager's playback is then
     * stopped and its float views removed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!isSpecialDevice()) {
            setTheme(R.style.Theme_AppTransparent)
        }

        super.onCreate(savedInstanceState)
        PlayerManager.instance.stopPlayback()
        PlayerManager.instance.removeAllFloatViews()
    }

    override fun onDestroy() {
        saveWatchRecord()
        video_view?.onDestroy()
        super.onDestroy()
    }

    /**
     * Autoplay is turned on here and off again in onStop, so the player resumes only while the
     * screen is visible.
     */
    override fun onResume() {
        super.onResume()

        updateOrientationLayout()

        video_view?.run {
            setAutoPlay(true)
            onResume()
        }
    }

    /**
     * Course info reloads on every start, so coming back from login or a payment page refreshes
     * purchase state and the list.
     */
    override fun onStart() {
        super.onStart()
        loadCourseInfo()
    }

    override fun onStop() {
        super.onStop()

        video_view?.run {
            setAutoPlay(false)
            onStop()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateOrientationLayout()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateOrientationLayout() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> { //竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                video_view!!.systemUiVisibility = 0
                val layoutParams =
                    video_container.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    getPlayerHeight()
                video_view.layoutParams.width = layoutParams.width
                video_view.layoutParams.height = layoutParams.height
                video_view?.controlView?.findViewById<ImageView>(R.id.lock_screen_btn)?.visibility = View.GONE
                video_view?.controlView?.findViewById<ImageView>(R.id.next_btn)?.visibility = View.GONE
            }

            Configuration.ORIENTATION_LANDSCAPE -> { //横屏
                // Full-screen window and immersive flags are skipped on devices matched by
                // isSpecialDevice; the player is still stretched to match its parent.
                if (!isSpecialDevice()) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    video_view!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
                val layoutParams =
                    video_container?.layoutParams as LinearLayout.LayoutParams?
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                video_view?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                video_view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                video_view?.controlView?.findViewById<ImageView>(R.id.lock_screen_btn)?.visibility = View.VISIBLE
                video_view?.controlView?.findViewById<ImageView>(R.id.next_btn)?.visibility = View.VISIBLE

                video_view?.controlView?.findViewById<ImageView>(R.id.next_btn)?.setOnClickListener(
                    ::onNextClicked
                )
            }
        }
    }

    /**
     * Reports one viewing session of the current video: its start time, the time now, the whole
     * seconds actually played and the current position in seconds.
     */
    private fun saveWatchRecord() {
        val video = currentVideo ?: return
        // Nothing is sent unless the video is an Aliyun one and a prepared state has opened a
        // session.
        if (!video.isAliyun || joinTime <= 0) return
        // A stretch that is still running has not been added yet, so it is added here; paused or
        // completed stretches were already added by onPlayerStateChanged.
        if (video_view?.isPlaying == true) {
            accumulatePlayTime()
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Milliseconds are cut to whole seconds: a playedDuration of 15999 ms is sent as 15, and
        // currentPosition is divided by 1000 the same way.
        val request = ApiRepository.instance.logLiveProgress(
            video.id,
            courseId,
            true,
            format.format(Date(joinTime)),
            format.format(Date()),
            (playedDuration / 1000).toInt(),
            video_view.currentPosition / 1000
        )
        request.onSuccess(::onSaveSuccess)
        request.onError(::onSaveError)
        request.subscribe()

        // Closing the session means a second call, such as onCourseInfoLoaded followed by
        // onDestroy, sends nothing until the next prepared state.
        joinTime = 0L
    }

    private fun onSaveSuccess(result: Any) {
    }

    private fun onSaveError(it: LoadResult) {
    }

    /**
     * The loading dialog is closed by updateBuyButtons on success or by onCourseInfoError on
     * failure.
     */
    private fun loadCourseInfo() {
        showLoadingDialog(CircleProgressDialog::class.java)
        val request = ApiRepository.instance.getCourseInfo(courseId)
        request.onSuccess(::onCourseInfoLoaded)
        request.onError(::onCourseInfoError)
        addDisposable(request.subscribe())
    }

    //视频详情，阿里云视频则加载进度并播放
    private fun onVideoDetailLoaded(it: CourseVideoBean?) {
        // Closes the dialog that loadVideoDetail opened.
        closeLoadingDialog()

        if (currentVideo?.isAliyun == true) {
            // Progress is fetched alongside the source setup; whichever finishes first,
            // seekPosition is applied when playback is running or on the first frame. The
            // previous video's position is cleared so it never applies to this one.
            seekPosition = 0
            loadProgress(currentVideo?.id ?: 0)
            //vid
            PlayParameter.PLAY_PARAM_VID = it?.vid ?: ""
            //账号
            PlayParameter.PLAY_PARAM_AUTH_TOKEN = it?.play_auth ?: ""
            // The vid and play_auth go into global fields, falling back to empty strings when the
            // response is null, and setupVideoSource then reads them.
            PlayParameter.PLAY_PARAM_TYPE = PlayParameter.VIDAUTH
            //播放
            setupVideoSource()
        } else {
            Log.d("CoursePlayActivity", "不是阿里视频地址:${currentVideo?.id}")
        }
    }

    /**
     * Choice of video: the video already chosen on this screen, else the videoId from the intent.
     * Failing that, a bought course (is_order 1 or 2) resumes last_video_id, and any other course
     * takes the first playable video. The result may be null, and then nothing loads.
     */
    private fun onCourseInfoLoaded(it: CourseInfoBean) {
        // A null video_list shows an empty list.
        courseInfo = it
        (recyclerView.adapter as BaseAdapter).setData(
            courseInfo?.video_list ?: arrayListOf<Any>()
        )

        // The reload below starts a new session, so the one being watched is saved first.
        saveWatchRecord()
        //当前要播放的视频
        currentVideo =
            courseInfo?.video_list?.find { video -> video.id == (currentVideo?.id ?: videoId) }
                ?: if (courseInfo?.is_order == 1 || courseInfo?.is_order == 2) {
                    courseInfo?.video_list?.find { video ->
                        video.id == courseInfo?.last_video_id
                    }
                } else {
                    courseInfo?.video_list?.find { video -> video.can_play == 1 }
                }
        updateFavoriteButton()
        // True when svip_list has at least one entry; updateBuyButtons reads it and takes the
        // member price from the first entry.
        hasSvip = (courseInfo?.svip_list?.size ?: 0) > 0

        // loadVideoDetail does nothing when no video was chosen, while the buttons are redrawn
        // either way.
        loadVideoDetail()
        updateBuyButtons()
    }

    /**
     * Two layouts: with a membership plan both buttons show, otherwise only buy. In each, is_order
     * 1 or 2 turns buy into a continue button that resumes the last video, and any other value
     * shows the course price and starts an order. It also closes the course-info loading dialog.
     */
    private fun updateBuyButtons() {
        closeLoadingDialog()

        if (hasSvip) {
            buy.visibility = View.VISIBLE
            buyMember.visibility = View.VISIBLE
            buyMember.setBackgroundResource(R.drawable.course_module_bg_cpbb_bins)
            if (courseInfo?.is_order == 1 || (courseInfo?.is_order == 2)) {
                buy.text = "继续学习"
                buy.setBackgroundResource(R.drawable.course_module_bg_cplbb_bins)
                buy.setTextColor(ContextCompat.getColor(this, R.color.course_module_cplb))
                buy.setOnClickListener { resumeLastVideo() }
            } else {
                buy.text =
                    String.format("单独购买/¥%s", courseInfo?.price?.toString()) //显示单独购买价格
                buy.setBackgroundResource(R.drawable.course_module_bg_cplb_bins)
                buy.setTextColor(ContextCompat.getColor(this, R.color.course_module_cplt))
                buy.setOnClickListener { buyCourse() }
            }

            buyMember.text = java.lang.String.format(
                "开通会员/¥%s", courseInfo?.svip_list?.get(0)?.price?.toString()
            ) //显示会员价格
            buyMember.setOnClickListener { openMemberPage() }
        } else {
            buy.visibility = View.VISIBLE
            buyMember.visibility = View.GONE
            if (courseInfo?.is_order == 1 || (courseInfo?.is_order == 2)) {
                buy.text = "继续学习"
                buy.setBackgroundResource(R.drawable.course_module_bg_cpb)
                buy.setTextColor(ContextCompat.getColor(this, R.color.course_module_cplb))
                buy.setOnClickListener { resumeLastVideo() }
            } else {
                buy.text =
                    String.format("单独购买/¥%s", courseInfo?.price?.toString()) //显示单独购买价格
                buy.setBackgroundResource(R.drawable.course_module_bg_cplb)
                buy.setTextColor(ContextCompat.getColor(this, R.color.course_module_cplt))
                buy.setOnClickListener { buyCourse() }
            }
        }
    }

    private fun onNetDisconnected() {
    }

    private fun onNetReconnected(isWifi: Boolean) {
    }

    /**
     * 播放状态变化
     */
    private fun onPlayerStateChanged(newState: Int) {
        // Only states 2, 3, 4 and 6 are handled, as the inline labels mark them: prepared opens a
        // session and zeroes both counters, started marks a stretch's start, and paused and
        // completion add that stretch to playedDuration.
        when (newState) {
            3 -> { //started
                lastPlayStartTime = System.currentTimeMillis()
            }

            4, 6 -> { //paused, completion
                accumulatePlayTime()
            }

            2 -> { //prepared
                joinTime = System.currentTimeMillis()
                lastPlayStartTime = 0L
                playedDuration = 0L
            }
        }
    }

    /**
     * Example: started at 10000 ms and paused at 25000 ms adds 15000 ms.
     */
    private fun accumulatePlayTime() {
        val now = System.currentTimeMillis()
        playedDuration += (now - lastPlayStartTime)
    }


    /**
     * Login is required; onOrderResponse decides what happens next.
     */
    private fun buyCourse() {
        if (AppSession.instance.isLoggedIn()) {
            showLoadingDialog(CircleProgressDialog::class.java)
            val request = ApiRepository.instance.getOrder(courseInfo?.id.toString())
            request.onSuccess(::onOrderResponse)
            request.onError(::onOrderError)
            addDisposable(request.subscribe())
        } else {
            LoginActivity.start(this)
        }
    }

    private fun openMemberPage() {
        WebActivity.startWithBackHome(
            this, "", "#/member/year"
        )
    }

    /**
     * Codes 202 and 230 differ only in their toast: both mark the course as bought locally with
     * is_order 1 and redraw the buttons without reloading. Code 200 opens the pay web page with
     * the returned order number in its route, and any other code shows the server's message.
     */
    private fun onOrderResponse(response: HttpResponse<OrderBean>) {
        closeLoadingDialog()
        when (response.code) {
            202 -> {
                showToast("该商品已购买")
                courseInfo?.is_order = 1
                updateBuyButtons()
            }

            230 -> {
                showToast("购买成功")
                courseInfo?.is_order = 1
                updateBuyButtons()
            }

            200 -> {
                WebActivity.startWithBackHome(
                    this, "", "#/pay/index?orderNo=${
                        (response.data as OrderBean).order_no
                    }"
                )
            }

            else -> {
                showToast(response.msg)
            }
        }
    }

    private fun onOrderError(it: LoadResult) {
        closeLoadingDialog()
    }

    /**
     * 1 - is_fav flips between 0 and 1, so the request asks for the opposite of the current state;
     * a null courseInfo does nothing.
     */
    private fun toggleFavorite() {

        val course = courseInfo ?: return

        if (AppSession.instance.isLoggedIn()) {
            showLoadingDialog(CircleProgressDialog::class.java)
            val request = ApiRepository.instance.favorite(course.id, 1 - course.is_fav)
            request.onSuccess(::onFavoriteToggled)
            request.onError(::onFavoriteError)
            addDisposable(request.subscribe())
        } else {
            LoginActivity.start(this)
        }
    }

    private fun onFavoriteToggled(it: Any) {
        closeLoadingDialog()
        // The toast is chosen from the old value, which is then flipped locally rather than
        // reloaded.
        if (courseInfo?.is_fav == 1) {
            showToast("取消收藏")
        } else {
            showToast(
                "收藏成功"
            )
        }
        courseInfo?.is_fav = 1 - (courseInfo?.is_fav ?: 0)
        updateFavoriteButton()
    }

    //收藏变化
    private fun updateFavoriteButton() {
        // The player's lock-screen button serves as a second favorite control: it gets the
        // favorite icons here and calls toggleFavorite through onLockClicked. The fav listener is
        // rebound on each call.
        if (courseInfo?.is_fav == 1) {
            fav.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.mipmap.course_module_course_farlo),
                null, null
            )
            video_view?.controlView?.findViewById<ImageView>(
                R.id.lock_screen_btn
            )?.setImageResource(R.mipmap.course_module_course_farlo)
        } else {
            fav.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.mipmap.course_module_course_far),
                null, null
            )
            video_view?.controlView?.findViewById<ImageView>(
                R.id.lock_screen_btn
            )?.setImageResource(R.mipmap.course_module_course_fav_white)
        }
        fav.setOnClickListener(::onFavoriteClicked)
    }

    private fun onCourseInfoError(it: LoadResult) {
        closeLoadingDialog()
        showToast(
            it.localizedMessage
        )
    }

    private fun onFavoriteError(it: LoadResult) {
        closeLoadingDialog()
        showToast(it.localizedMessage)
    }

    /**
     * Matches Build.DEVICE, ignoring case, against a fixed list; two entries also need a matching
     * Build.MANUFACTURER, and since && binds tighter than ||, each of those lines reads isStrange
     * || (device && maker). The result is logged and decides the theme and the full-screen flags.
     */
    private fun isSpecialDevice(): Boolean {
        var isStrange: Boolean

        val name = Build.DEVICE
        isStrange = "mx5".equals(name, ignoreCase = true)
        isStrange = isStrange || "Redmi Note2".equals(name, ignoreCase = true)
        isStrange = isStrange || "Z00A_1".equals(name, ignoreCase = true)
        isStrange = isStrange || "hwH60-L02".equals(name, ignoreCase = true)
        isStrange =
            isStrange || "hermes".equals(name, ignoreCase = true)
        isStrange =
            isStrange || "V4".equals(name, ignoreCase = true) && "Meitu".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            )
        isStrange =
            isStrange || "m1metal".equals(name, ignoreCase = true) && "Meizu".equals(
                Build.MANUFACTURER,
                ignoreCase = true
            )
        VcPlayerLog.e(
            "VcPlayer",
            " Build.Device = $name , isStrange = $isStrange"
        )
        return isStrange
    }

    /**
     * 获取竖屏播放的高度：屏幕宽度的 210/375。
     */
    private fun getPlayerHeight(): Int {
        val portraitWidth = resources.displayMetrics.widthPixels
        // Integer math: a screen 1080 pixels wide gives 1080 * 210 / 375 = 604.
        return portraitWidth * 210 / 375
    }

    //加载视频详情
    private fun loadVideoDetail() {
        // No chosen video means no request; otherwise the loading dialog stays open until
        // onVideoDetailLoaded or onVideoDetailError.
        if (currentVideo == null) return

        showLoadingDialog(CircleProgressDialog::class.java)
        val request = ApiRepository.instance.getVideoToken(currentVideo?.id ?: 0)
        request.onSuccess(::onVideoDetailLoaded)
        request.onError(::onVideoDetailError)
        addDisposable(request.subscribe())
    }

    private fun onShareInfoError(it: LoadResult) {
        showToast("获取分享内容失败")
    }

    /**
     * shareToFriend and shareToCircle differ only in the second argument, 0 or 1; the callback
     * hides the landscape share overlay.
     */
    private fun shareToFriend(share: ShareBean) {
        WxShare.shareWebpage(
            this@CoursePlayActivity,
            0,
            share.title ?: "",
            share.content ?: "",
            share.url ?: "",
            share.image ?: ""
        ) { shareLayout.visibility = View.GONE }
    }

    private fun shareToCircle(share: ShareBean) {
        WxShare.shareWebpage(
            this@CoursePlayActivity,
            1,
            share.title ?: "",
            share.content ?: "",
            share.url ?: "",
            share.image ?: ""
        ) { shareLayout.visibility = View.GONE }
    }

    /**
     * Portrait opens a bottom share dialog; landscape shows the overlay in the player, where
     * tapping the background hides it and each icon shares this ShareBean. Other orientation
     * values do nothing.
     */
    private fun showShareOptions(share: ShareBean) {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                shareLayout.visibility = View.GONE
                BottomShareDialog(
                    share.title ?: "",
                    share.content ?: "",
                    share.image ?: "",
                    share.url ?: ""
                )
                    .show(supportFragmentManager)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                shareLayout.visibility = View.VISIBLE
                shareLayout.setOnClickListener { shareLayout.visibility = View.GONE }
                shareFriend?.setOnClickListener { shareToFriend(share) }
                shareCircle?.setOnClickListener { shareToCircle(share) }
            }
        }
    }

    /**
     * Share content is fetched again on every share tap rather than kept.
     */
    private fun loadShareInfo() {
        val request = ApiRepository.instance.getShareInfo(courseId.toString())
        request.onSuccess(::showShareOptions)
        request.onError(::onShareInfoError)
        addDisposable(request.subscribe())
    }

    private fun onShareClicked(view: View) {
        loadShareInfo()
    }

    private fun onFavoriteClicked(view: View) {
        toggleFavorite()
    }

    private fun onLockClicked(view: View) {
        toggleFavorite()
    }

    private fun onNextClicked(view: View) {
        playNextVideo()
    }

    /**
     * 跳转到课程中上次看过的视频，没有则播放第一个
     */
    private fun resumeLastVideo() {
        // The outgoing video's record is saved first, as in every switch of video.
        saveWatchRecord()
        // Falls back to the first video in the list when last_video_id matches none; an empty
        // list leaves no video and nothing loads.
        currentVideo =
            courseInfo?.video_list?.find { video -> video.id == courseInfo!!.last_video_id }
                ?: courseInfo?.video_list?.firstOrNull()
        (recyclerView.adapter as BaseAdapter).notifyDataSetChanged()
        loadVideoDetail()
    }

    private fun loadProgress(videoId: Int) {
        val request = ApiRepository.instance.getProgress(videoId.toString())
        request.onSuccess(::onProgressLoaded)
        request.onError(::onProgressError)
        addDisposable(request.subscribe())
    }

    private fun onVideoDetailError(it: LoadResult) {
        closeLoadingDialog()
        showToast(it.localizedMessage)
    }

    //下一个
    private fun playNextVideo() {
        // Next is allowed only for bought courses, with is_order 1 or 2.
        val course = courseInfo ?: return
        if (course.is_order != 1 && course.is_order != 2) {
            showToast("购买后解锁更多")
            return
        }
        val videoList = courseInfo?.video_list
        // indexOf gives -1 when the current video is not in the list, so an empty list also stops
        // here. Example: with 3 videos, a current index of 2 equals lastPosition 2 and the toast
        // shows; at index 0 the video at index 1 plays.
        val currentPosition = videoList?.indexOf(currentVideo) ?: 0
        val lastPosition = (videoList?.size ?: 0) - 1
        if (currentPosition == lastPosition || currentPosition == -1) {
            showToast("已是最后章节")
            return
        }
        saveWatchRecord()
        currentVideo = videoList?.get(currentPosition + 1)
        (recyclerView.adapter as BaseAdapter).notifyDataSetChanged()
        loadVideoDetail()
    }


    private fun onProgressError(it: LoadResult) {
    }

    private fun onProgressLoaded(it: ProgressBean) {
        // Progress arrives in seconds: 95 gives 95000 ms. If the player is not playing yet,
        // RenderingStartListener seeks on the first frame instead.
        this@CoursePlayActivity.seekPosition = it.progress * 1000

        if (video_view?.isPlaying == true) {
            video_view?.seekTo(seekPosition)
        }

        // The last-progress tip is shown for one second, hidden through a main-looper handler.
        lastProgressTip.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ hideLastProgressTip() }, 1000L)
    }

    private fun hideLastProgressTip() {
        lastProgressTip.visibility = View.GONE
    }

    /**
     * Zero means no saved progress, so playback starts from the beginning.
     */
    private fun seekToSavedPosition() {
        if (seekPosition > 0) {
            video_view?.seekTo(seekPosition)
        }
    }

    /**
     * Configures the player from initCustomView: screen kept on, autoplay, no download, looping, a
     * cache directory under the app's external files, and listeners that call back into this
     * activity. The lock and share buttons are bound here; next is bound only in landscape, by
     * updateOrientationLayout.
     */
    private fun setupPlayerView() {
        // 保持屏幕常亮
        video_view?.setKeepScreenOn(true)
        // 自动播放
        video_view?.setAutoPlay(true)
        // 禁用下载
        video_view?.setCanDownload(false)
        // 循环播放
        video_view?.setCirclePlay(true)
        // 配置播放器缓存
        video_view?.setPlayingCache(
            true, getExternalFilesDir("ali_cache")?.absolutePath,
            60 * 60, 300
        )
        // 网络变化监听
        video_view?.setNetConnectedListener(
            NetListener(this)
        )

        // 播放状态变化
        video_view?.setOnStateChangedListener(
            StateChangedListener(this)
        )
        // 第一帧显示监听
        video_view?.setOnFirstFrameStartListener(
            RenderingStartListener(this)
        )

        // 点击监听
        video_view?.setmOnPlayerViewClickListener(
            PlayerClickListener(this)
        )

        // 设置亮度（只针对当前activity）
        video_view?.setScreenBrightness(BrightnessDialog.getActivityBrightness(this))

        video_view?.controlView?.updateSeekBarDrawable(
            ContextCompat.getDrawable(this, R.drawable.course_module_tb_sb_play),
            ContextCompat.getDrawable(this, R.drawable.course_module_tb_sbt_play)
        )

        video_view?.controlView?.findViewById<ImageView>(
            R.id.lock_screen_btn
        )?.setOnClickListener(::onLockClicked)
        video_view?.controlView?.findViewById<ImageView>(
            R.id.share_btn
        )?.setOnClickListener(::onShareClicked)
    }

    /**
     * Each listener class holds the activity through a WeakReference, so the player keeping a
     * listener does not keep the activity alive, and a cleared reference turns the callback into a
     * no-op.
     */
    private class RenderingStartListener constructor(activity: CoursePlayActivity) :
        IPlayer.OnRenderingStartListener {
        private val activityRef: WeakReference<CoursePlayActivity> =
            WeakReference<CoursePlayActivity>(activity)

        override fun onRenderingStart() {
            val activity = activityRef.get()
            activity?.seekToSavedPosition()
        }

    }

    /**
     * Forwards network loss and reconnection; the reconnect flag is passed on as isWifi.
     */
    private class NetListener constructor(activity: CoursePlayActivity) :
        AliyunVodPlayerView.NetConnectedListener {
        private val activityRef: WeakReference<CoursePlayActivity> =
            WeakReference<CoursePlayActivity>(activity)

        override fun onNetUnConnected() {
            val activity = activityRef.get()
            activity?.onNetDisconnected()
        }

        override fun onReNetConnected(isReconnect: Boolean) {
            val activity = activityRef.get()
            activity?.onNetReconnected(isReconnect)
        }
    }

    /**
     * Passes each raw state number on to onPlayerStateChanged.
     */
    private class StateChangedListener constructor(activity: CoursePlayActivity) :
        IPlayer.OnStateChangedListener {
        private val activityRef: WeakReference<CoursePlayActivity> =
            WeakReference<CoursePlayActivity>(activity)

        override fun onStateChanged(newState: Int) {
            activityRef.get()?.onPlayerStateChanged(newState)
        }
    }

    /**
     * Clicks within 1000 ms of the last accepted one return early; an accepted click only records
     * its time.
     */
    private class PlayerClickListener constructor(activity: CoursePlayActivity) :
        AliyunVodPlayerView.OnPlayerViewClickListener {
        private val activityRef: WeakReference<CoursePlayActivity> =
            WeakReference<CoursePlayActivity>(activity)
        /**
         * Starting at 0 lets the first click pass.
         */
        private var lastClickTime: Long = 0

        override fun onClick(screenMode: AliyunScreenMode?, playViewType: AliyunVodPlayerView.PlayViewType?) {
            val onClickTime = System.currentTimeMillis()
            if ((onClickTime - lastClickTime) <= 1000) {
                return
            }
            lastClickTime = onClickTime
        }
    }

}
