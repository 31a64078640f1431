/*
 * Runs one call on the main thread. initIntentData reads the call's direction and the peer.
 * initXmlModel uses both to lay out the ringing state and start the timeout for outgoing calls.
 * connect switches to the in-call layout and starts the clock, and end closes the screen. All
 * delayed work shares one Handler, so end and onDestroy cancel the timeout and the clock together.
 * joinTime stays 0 until connect, and that 0 is how unconnected calls are recognised.
 */
package com.welridor.video

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import app.api.ApiRepository
import com.bumptech.glide.Glide
import com.draroro.base.BaseActivity
import com.draroro.util.GsonHelper
import com.selvavio.liangdeng.R
import com.welridor.video.databinding.ActivityVideoCallBinding
import com.welridor.video.model.UserModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's video-call screen. Started by the web page's videoChat bridge for an outgoing call
 * (invent_call_received=false) or for an incoming one (true); call_out_user is the other side's
 * UserModel as JSON. The RTC engine is a stand-in (see README): no media flows, and the far side
 * never answers, so an outgoing call ends unanswered on cancel or after its ttl seconds. An
 * incoming call connects when the user accepts it here.
 */
class VideoCallActivity : BaseActivity<ActivityVideoCallBinding>() {
    private var user = UserModel()
    private var received = false
    /**
     * Wall-clock time at construction, used only for the start time in the unconnected-call log.
     */
    private val dialTime = System.currentTimeMillis()
    /**
     * Wall-clock time at connect; 0 means not connected, which end, onBackPressed and the video
     * toggle all test.
     */
    private var joinTime = 0L
    private var joinClock = 0L // elapsedRealtime at connect: the call's duration runs on it
    /**
     * Makes the first reason win: a cancel tap that races the timeout logs and finishes only once.
     */
    private var ended = false
    private var audioOn = true
    private var videoOn = true
    private var videoType = true
    private var frontCamera = true
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // elapsedRealtime isn't moved by wall-clock changes, so the shown duration can't jump.
            // For example, ms 125300 shows "02:05" and the next run comes 700 ms later, at 126000.
            // Minutes aren't capped, so 3600000 shows "60:00".
            val ms = SystemClock.elapsedRealtime() - joinClock
            binding.tvTimeTip.text = String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60)
            handler.postDelayed(this, 1000 - ms % 1000) // on the next whole second, without drift
        }
    }
    /**
     * Kept as one object so connect can remove exactly this callback.
     */
    private val unanswered = Runnable { end("timeout") }

    override fun getLayoutID() = R.layout.activity_video_call

    override fun initIntentData() {
        received = intent.getBooleanExtra("invent_call_received", false)
        // A missing extra, or a parse that gives null, keeps the empty UserModel.
        intent.getStringExtra("call_out_user")?.let { GsonHelper.fromJson(it, UserModel::class.java) }?.let { user = it }
    }

    override fun initXmlModel() {
        // Falls back from nickname to to_name, then to an empty string.
        binding.tvCallUser.text = user.nickname ?: user.to_name ?: ""
        if (!user.avatar.isNullOrBlank()) Glide.with(this).load(user.avatar).into(binding.ivCallUser)
        binding.tvCallComment.text = if (received) "邀请您进行视频通话" else "正在等待对方接受邀请"
        binding.tvTimeTip.visibility = View.GONE
        binding.llyInvitedOperation.visibility = if (received) View.VISIBLE else View.GONE
        // The accept tip follows the incoming controls, and the cancel button follows the outgoing
        // ones.
        binding.tvAcceptTip.visibility = binding.llyInvitedOperation.visibility
        binding.llyDialogOperation.visibility = if (received) View.GONE else View.VISIBLE
        binding.ivHangup.visibility = View.GONE
        binding.llyCancel.visibility = binding.llyDialogOperation.visibility
        // ttl is in seconds: 30 gives a 30000 ms timeout that ends with "timeout". A ttl of 0 or
        // less sets no timer, and incoming calls never set one.
        if (!received && user.ttl > 0) handler.postDelayed(unanswered, user.ttl * 1000L)
    }

    override fun initCustomView() {
        binding.llyCancel.setOnClickListener { end("cancel") }
        binding.llyReject.setOnClickListener { end("reject") }
        binding.llyAccept.setOnClickListener { connect() }
        binding.ivHangup.setOnClickListener { end("hangup") }
        binding.ivCameraSwitch.setOnClickListener { frontCamera = !frontCamera; flip(binding.ivCameraSwitch, frontCamera, "切换摄像头", "切换摄像头") }
        binding.ivAudioControl.setOnClickListener { audioOn = !audioOn; flip(binding.ivAudioControl, audioOn, "静音", "取消静音") }
        binding.ivVideoControl.setOnClickListener {
            videoOn = !videoOn
            flip(binding.ivVideoControl, videoOn, "关闭摄像头", "打开摄像头")
            // The local preview shows only while connected with video on, so toggling before
            // connect keeps it hidden.
            binding.localVideoView.visibility = if (videoOn && joinTime > 0) View.VISIBLE else View.GONE
        }
        binding.ivTypeChange.setOnClickListener {
            videoType = !videoType
            flip(binding.ivTypeChange, videoType, "切换语音", "切换视频")
            // Voice mode hides the video toggle but leaves videoOn and the preview as they were.
            binding.ivVideoControl.visibility = if (videoType) View.VISIBLE else View.GONE
        }
    }

    /** Shows a toggle's state: its drawable's pale shade while off, with the description of the next tap. */
    private fun flip(view: ImageView, on: Boolean, whenOn: String, whenOff: String) {
        // Selected means off, so the selector drawable shows the pale shade.
        view.isSelected = !on
        view.contentDescription = if (on) whenOn else whenOff
    }

    private fun connect() {
        // Stops a pending timeout from ending the call after it has connected.
        handler.removeCallbacks(unanswered)
        joinTime = System.currentTimeMillis()
        joinClock = SystemClock.elapsedRealtime()
        binding.tvCallComment.text = "通话中"
        binding.llyInvitedOperation.visibility = View.GONE
        binding.tvAcceptTip.visibility = View.GONE
        binding.llyCancel.visibility = View.GONE
        binding.llyDialogOperation.visibility = View.VISIBLE
        binding.ivHangup.visibility = View.VISIBLE
        binding.ivCameraSwitch.visibility = View.VISIBLE
        // Honours a video toggle made before the call connected.
        binding.localVideoView.visibility = if (videoOn) View.VISIBLE else View.GONE
        binding.tvTimeTip.visibility = View.VISIBLE
        // post rather than postDelayed, so "00:00" shows at once and later ticks align to whole
        // seconds.
        handler.post(tick)
    }

    /** Ends the call once: logs an unconnected call and closes. */
    private fun end(reason: String) {
        if (ended) return
        ended = true
        // Drops the timeout and the clock before finishing, so neither runs after the screen
        // closes.
        handler.removeCallbacksAndMessages(null)
        // Only calls that never connected are logged; a hangup after connect sends nothing.
        if (joinTime == 0L) {
            val st = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(dialTime))
            // subscribe() starts the request without waiting for it. When the peer has no
            // channel_name, an empty one is sent.
            ApiRepository.getInstance().logUnconnected(user.channel_name ?: "", st, reason).subscribe()
        }
        finish()
    }

    /**
     * Chooses the reason from the state: a connected call gives "hangup", an unanswered incoming
     * one "reject", and an outgoing one "cancel".
     */
    override fun onBackPressed() = end(if (joinTime > 0) "hangup" else if (received) "reject" else "cancel")

    override fun onDestroy() {
        // Clears callbacks when the screen closes by some other path than end, so no tick runs
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
