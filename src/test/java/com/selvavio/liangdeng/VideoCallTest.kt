/*
 * Robolectric tests that drive VideoCallActivity through an outgoing call, an unanswered call and
 * an incoming call. Each call is built from the same extras by open, which gives it its own
 * channel name. The tests then read the activity's view binding, click its controls, and check the
 * record that TestServer's server keeps of calls that never connected. Each record entry is
 * matched as "<channel> <reason>". The activity's timers move only when the main looper is idled,
 * so idleFor takes the place of real waiting.
 */
package com.selvavio.liangdeng

import android.content.Intent
import android.os.Looper
import com.draroro.util.GsonHelper
import com.selvavio.liangdeng.TestServer.waitUntil
import com.welridor.video.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    /** Opens the call screen with the extras the web page's videoChat bridge sends. */
    private fun open(received: Boolean, channel: String): VideoCallActivity {
        // GsonHelper turns this map into the JSON sent under "call_out_user". channel_name is the
        // key the server's unconnected records are matched on, and ttl 30 is the length that the
        // 30 s idle below reaches.
        val user = mapOf("imAccid" to "t1", "avatar" to "", "nickname" to "王老师", "to_name" to "t1", "channel_name" to channel, "ttl" to 30, "uid" to 1L)
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCallActivity::class.java).putExtra("invent_channel_type", 2)
            .putExtra("invent_call_received", received).putExtra("call_out_user", GsonHelper.toJson(user))
        // setup() runs create, start and resume, so the binding and its views are ready before any
        // test reads them.
        return Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
    }

    @Test
    fun outgoingCallShowsTheCalleeAndCancelLogsItUnconnected() {
        // A fresh 11-digit number for each run is "136" plus the last 8 digits of nanoTime, padded
        // with zeros. For example, a nanoTime ending in 00012345 gives "13600012345".
        TestServer.login("136" + (System.nanoTime() % 100000000).toString().padStart(8, '0'))
        val call = open(false, "ch-out")
        val b = call.binding
        assertEquals("王老师", b.tvCallUser.text.toString())
        assertEquals("正在等待对方接受邀请", b.tvCallComment.text.toString())
        // An outgoing call shows the cancel button and the call controls. It hides the accept row
        // and the talk timer.
        assertTrue(b.llyCancel.isShown && b.llyDialogOperation.isShown && !b.llyInvitedOperation.isShown && !b.tvTimeTip.isShown)
        // Muting the outgoing call changes the button's content description to the unmute label
        // checked next.
        b.ivAudioControl.performClick()
        assertEquals("取消静音", b.ivAudioControl.contentDescription)
        b.llyCancel.performClick()
        assertTrue(call.isFinishing)
        // The cancel record reaches the server after the activity has finished, so the test polls
        // for it rather than checking once.
        waitUntil { "ch-out cancel" in TestServer.server.unconnected() }
        // Nobody answers here: after the call's ttl (30 s) it ends unanswered.
        val unanswered = open(false, "ch-ttl")
        // Runs every main-looper task due within 30 s, including the call's ttl timeout, without
        // real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(unanswered.isFinishing)
        waitUntil { "ch-ttl timeout" in TestServer.server.unconnected() }
    }

    @Test
    fun incomingCallAcceptedThenHungUpCloses() {
        TestServer.session()
        val call = open(true, "ch-in")
        val b = call.binding
        // An incoming call shows the accept row instead of the outgoing call's controls.
        assertTrue(b.llyInvitedOperation.isShown && !b.llyDialogOperation.isShown)
        b.llyAccept.performClick()
        // 65,500 ms of looper time counts 65 whole seconds of talk, which the timer shows as
        // minutes and seconds: "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65_500))
        assertEquals("01:05", b.tvTimeTip.text.toString())
        b.ivHangup.performClick()
        assertTrue(call.isFinishing)
        // The records are joined into one string, so this asserts that no entry of any reason
        // names this channel. A call that was accepted and then hung up counts as connected.
        assertTrue("ch-in" !in TestServer.server.unconnected().joinToString())
    }
}
