/*
 * Drives the course screens (video play, book audio, course audio, pay and share) through
 * Robolectric against TestServer, as a user logged in afresh for each test. Each screen is opened
 * by letting its static start helper launch from a throwaway activity and then building the target
 * from the intent nextStarted returns. Progress flows two ways: the screens report watch time to
 * the server, and the tests read it back through ApiRepository while moving the main looper clock
 * forward with watch. PlayerManager is one shared instance across tests, so @Before stops any
 * playback first. Toasts, dialogs and the share request the WXAPIFactory test hook records are the
 * observable outputs.
 */
package com.selvavio.liangdeng

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import com.aliyun.vodplayerview.constants.PlayParameter
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.lzf.easyfloat.EasyFloat
import com.selvavio.liangdeng.TestServer.call
import com.selvavio.liangdeng.TestServer.login
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.TestServer.server
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.module.course.BookAudioActivity
import com.selvavio.liangdeng.module.course.CourseAudioActivity
import com.selvavio.liangdeng.module.course.CoursePlayActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.welridor.api.bean.ProgressBean
import com.selvavio.welridor.api.bean.ShareBean
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Course playback through its screens, logged in as a fresh user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CourseFlowTest {
    private val repo by lazy { ApiRepository.getInstance() }
    private val player = PlayerManager.getInstance()
    /**
     * JUnit makes a new instance per test, so each test gets its own phone. Example: nanoTime %
     * 100000000 = 4567 pads to "00004567", giving "13600004567".
     */
    private val phone = "136" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

    @Before
    fun login() {
        player.stopPlayback() // audio an earlier test left playing reports its record now, not under this user
        // The value is discarded; only the access to server matters, and it comes before login.
        server
        login(phone)
        // Every media file the shadow player opens reports a 600 000 ms length, so seeks to saved
        // positions within ten minutes are valid.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
    }

    /**
     * Reads the course as the server now holds it, for checking order and favourite flags after UI
     * actions.
     */
    private fun info(id: Int) = call(repo.getCourseInfo(id)) as CourseInfoBean

    /**
     * The answer is in the same units the tests compare with watch seconds, e.g. 30 after
     * watch(30).
     */
    private fun progress(videoId: Int) = (call(repo.getProgress("$videoId")) as ProgressBean).progress

    /**
     * Advances the main looper clock by the given seconds and runs what comes due, which is how
     * the tests simulate time spent playing.
     */
    private fun watch(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The start lambda launches from a bare set-up activity; the returned controller is built from
     * exactly the intent that launch produced and is not yet set up, so callers chain setup().
     */
    private inline fun <reified A : Activity> open(start: (Activity) -> Unit): ActivityController<A> {
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        return Robolectric.buildActivity(A::class.java, nextStarted())
    }

    /**
     * Null-safe all the way, so it can be polled in waitUntil before any toast exists.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * True when any view under this one has matching text, per View.findViewsWithText, so rows can
     * be checked by title without knowing their position.
     */
    private fun View.shows(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun <V : View> sheet(id: Int): V {
        // Idling first lets a just-requested dialog show before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    /** A view of the sheet the screen's fragments show; the loading dialog may have been shown after it. */
    private fun FragmentActivity.sheetView(id: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        // Searches every DialogFragment's dialog rather than the latest dialog, so a loading
        // dialog shown on top does not hide the sheet; throws if no fragment dialog holds the id.
        return supportFragmentManager.fragments.firstNotNullOf { (it as? DialogFragment)?.dialog?.findViewById<View>(id) }
    }

    private fun RecyclerView.tap(row: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        // The holder is null for a row not yet laid out, so the idle above comes first.
        findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    @Test
    fun videoCourseLockedEpisodeShowsServerMessageThenTrialPlays() {
        val play = open<CoursePlayActivity> { CoursePlayActivity.start(it, 102, 1) }.setup().get()
        val video = play.findViewById<AliyunVodPlayerView>(R.id.video_view)
        // The locked episode must produce this toast and leave playback stopped before the list is
        // checked.
        waitUntil { toast() == "购买后解锁更多" }
        assertFalse(video.isPlaying)
        val list = play.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(list.shows("焦虑从哪里来") && list.shows("呼吸与放松"))
        // Tapping the first chapter plays its trial, which the VID check below pins to v101.
        list.tap(0)
        waitUntil { video.isPlaying }
        assertEquals("v101", PlayParameter.PLAY_PARAM_VID)
    }

    @Test
    fun switchingChaptersSavesTheWatchRecordOfTheOneLeft() {
        server.markBought(phone, 1)
        val screen = open<CoursePlayActivity> { CoursePlayActivity.start(it, 101, 1) }.setup()
        val video = screen.get().findViewById<AliyunVodPlayerView>(R.id.video_view)
        val resumed = screen.get().findViewById<View>(R.id.lastProgressTip) // shown when the saved position comes
        // All three must hold: playback started, on episode v101, and the resume tip shown once
        // the saved position arrived.
        waitUntil { video.isPlaying && PlayParameter.PLAY_PARAM_VID == "v101" && resumed.isVisible }
        watch(30)
        RuntimeEnvironment.setQualifiers("+land") // the next button shows in landscape
        // Applies the landscape qualifier to the running screen so its landscape-only controls
        // exist.
        screen.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        video.controlView.findViewById<View>(R.id.next_btn).performClick()
        waitUntil { PlayParameter.PLAY_PARAM_VID == "v102" && resumed.isVisible }
        // Leaving v101 after watch(30) must have stored at least 30 for it on the server.
        waitUntil { progress(101) >= 30 }

        watch(20)
        // A full stop and start makes the screen reload the course and resume v102 at its saved
        // position.
        screen.pause().stop().start().resume() // away and back: the course reloads
        waitUntil { progress(102) >= 20 && resumed.isVisible }
        // The 20 seconds watched are in seconds on the server but in milliseconds on the player,
        // hence 20_000.
        assertTrue(video.currentPosition >= 20_000)
        assertEquals("v102", PlayParameter.PLAY_PARAM_VID)

        watch(10)
        screen.get().findViewById<View>(R.id.buy).performClick() // 继续学习: back to 101, the last one watched
        // 20 seconds before the reload plus 10 after give at least 30 for v102, saved when
        // switching back to v101.
        waitUntil { PlayParameter.PLAY_PARAM_VID == "v101" && progress(102) >= 30 }
    }

    @Test
    fun courseWithNothingToPlayOpensWithoutPlaying() {
        open<BookAudioActivity> { BookAudioActivity.start(it, "8", "情绪小课1", "book", null, null, null, null) }.setup()
        waitUntil { toast() == "购买会员解锁更多" }
        open<CourseAudioActivity> { CourseAudioActivity.start(it, "7", "非暴力沟通", "", null, null, null, null) }.setup()
        waitUntil { toast() == "视频不存在" }
        // Neither locked course may have started the shared player.
        assertFalse(player.isPlaying())

        server.markBought(phone, 8)
        val play = open<CoursePlayActivity> { CoursePlayActivity.start(it, 0, 8) }.setup().get()
        waitUntil { play.text(R.id.buy) == "继续学习" }
        // Only checks that the tap goes through once the label reads as bought.
        play.findViewById<View>(R.id.buy).performClick()
    }

    @Test
    fun buyOpensUnpaidPayPageAndFavouriteReachesServer() {
        val screen = open<CoursePlayActivity> { CoursePlayActivity.start(it, 0, 2) }.setup()
        val play = screen.get()
        waitUntil { play.text(R.id.buy) == "单独购买/¥129" }
        play.findViewById<View>(R.id.buy).performClick()
        val pay = nextStarted()
        assertEquals(WebActivity::class.java.name, pay.component!!.className)
        // The pay page gets a relative hash URL carrying the new order number.
        assertTrue(pay.getStringExtra(WebActivity.urlKey)!!.startsWith("#/pay/index?orderNo=LD"))
        // The order is created but unpaid, so the course still reads as not bought.
        assertEquals(0, info(2).is_order)

        play.findViewById<View>(R.id.fav).performClick()
        waitUntil { toast() == "收藏成功" }
        assertEquals(1, info(2).is_fav)
        play.findViewById<View>(R.id.fav).performClick()
        waitUntil { toast() == "取消收藏" }
        assertEquals(0, info(2).is_fav)

        server.markBought(phone, 2)
        // Restarting the screen reloads the course, so the server-side purchase shows in the
        // button label.
        screen.pause().stop().start()
        waitUntil { play.text(R.id.buy) == "继续学习" }
    }

    @Test
    fun shareToFriendHandsWeChatTheCourseLinkWithServedCover() {
        // Cleared so the wait below sees only a share made by this test.
        WXAPIFactory.lastShareForTest = null
        val play = open<CoursePlayActivity> { CoursePlayActivity.start(it, 0, 2) }.setup().get()
        play.findViewById<AliyunVodPlayerView>(R.id.video_view).controlView.findViewById<View>(R.id.share_btn).performClick()
        // Waits until the share sheet's dialog holds the target button before tapping it.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivWxFrd) != null }
        sheet<View>(R.id.ivWxFrd).performClick()
        waitUntil { WXAPIFactory.lastShareForTest != null }
        val req = WXAPIFactory.lastShareForTest!!
        val share = call(repo.getShareInfo("2")) as ShareBean
        assertEquals(0, req.scene)
        assertEquals("好好说话", req.message.title)
        assertEquals(share.url, (req.message.mediaObject as WXWebpageObject).webpageUrl)
        val thumb = req.message.thumbData
        // The thumbnail bytes must decode as an image 64 pixels wide, so the served cover reached
        // the share request as image data.
        assertEquals(64, BitmapFactory.decodeByteArray(thumb, 0, thumb.size).width)
    }

    @Test
    fun audioCoursePlaysChapterLocksTheRestAndChangesSpeed() {
        val audio = open<CourseAudioActivity> { CourseAudioActivity.start(it, "4", "正念呼吸", "course", null, null, null, null) }.setup().get()
        // Opening the course starts its first chapter, 401, on the shared player.
        waitUntil { player.isPlaying() && player.getPlayingSongId() == "401" }
        assertEquals("觉察呼吸", audio.text(R.id.name))

        audio.findViewById<View>(R.id.ivList).performClick()
        sheet<RecyclerView>(R.id.course_list).tap(1)
        // Row 1 is locked: it only shows the toast, and the chapter playing stays 401.
        assertEquals("购买后解锁更多", toast())
        assertEquals("401", player.getPlayingSongId())

        audio.findViewById<View>(R.id.speedLayout).performClick()
        sheet<View>(R.id.tv1x5).performClick()
        // The player speed and the label both follow the 1.5 choice.
        assertEquals(1.5f, player.getPlaybackSpeed())
        assertEquals("1.5", audio.text(R.id.speed))
    }

    @Test
    fun boughtAudioCourseNotPlayedYetPlaysItsFirstChapter() {
        // Marks course 5 bought for this user before the screen opens.
        server.markBought(phone, 5)
        open<CourseAudioActivity> { CourseAudioActivity.start(it, "5", "晨间唤醒", "course", null, null, null, null) }.setup()
        waitUntil { player.isPlaying() && player.getPlayingSongId() == "501" }
    }

    @Test
    fun audioResumesAtTheSavedPosition() {
        // Saved positions are sent in seconds; 120 s here is what the player must reach as 120_000
        // ms below, and 90 s later gives 90_000 ms.
        call(repo.logLiveProgress(601, 6, true, "2026-01-01 10:00:00", "2026-01-01 10:02:00", 120, 120))
        call(repo.logLiveProgress(401, 4, true, "2026-01-01 10:00:00", "2026-01-01 10:01:30", 90, 90))
        open<BookAudioActivity> { BookAudioActivity.start(it, "6", "被讨厌的勇气", "book", null, null, null, null) }.setup()
        waitUntil { player.getPlayingSongId() == "601" && player.getPlayingPosition() >= 120_000 }
        open<CourseAudioActivity> { CourseAudioActivity.start(it, "4", "正念呼吸", "course", null, null, null, null) }.setup()
        waitUntil { player.getPlayingSongId() == "401" && player.getPlayingPosition() >= 90_000 }
    }

    @Test
    fun audioSheetsComeBackWhenTheScreenIsRecreated() {
        WXAPIFactory.lastShareForTest = null
        val screen = open<CourseAudioActivity> { CourseAudioActivity.start(it, "4", "正念呼吸", "course", null, null, null, null) }.setup()
        waitUntil { player.getPlayingSongId() == "401" }
        screen.get().findViewById<View>(R.id.speedLayout).performClick()
        // Only asserts the speed sheet exists; sheetView throws otherwise.
        screen.get().sheetView(R.id.tv1x)
        screen.recreate()
        // After recreation the restored sheet still marks the current speed as selected.
        assertTrue(screen.get().sheetView(R.id.tv1x).isSelected)
        screen.get().sheetView(R.id.tv1x).performClick()

        screen.get().findViewById<View>(R.id.ivWengao).performClick()
        screen.get().sheetView(R.id.course_exit)
        screen.recreate()
        screen.get().sheetView(R.id.course_exit).performClick()

        // Menu item 2 is the one that opens the share sheet, as the wait on ivWxFrd below shows.
        shadowOf(screen.get()).clickMenuItem(2)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivWxFrd) != null }
        screen.recreate()
        screen.get().sheetView(R.id.ivWxFrd).performClick()
        waitUntil { WXAPIFactory.lastShareForTest != null }
        val share = call(repo.getShareInfo("4")) as ShareBean
        // The share made from the sheet restored after recreation must still carry this course's
        // link.
        assertEquals(share.url, (WXAPIFactory.lastShareForTest!!.message.mediaObject as WXWebpageObject).webpageUrl)
    }

    @Test
    fun bookAudioLoadsPlaysAndFloatViewLeadsBack() {
        val book = open<BookAudioActivity> { BookAudioActivity.start(it, "6", "被讨厌的勇气", "book", null, null, null, null) }.setup().get()
        waitUntil { player.isPlaying() && player.getPlayingSongId() == "601" }
        assertEquals("岸见一郎", book.text(R.id.author))
        // Both texts come from the server's book record.
        assertEquals("2.5万播放", book.text(R.id.number))

        val web = open<WebActivity> { WebActivity.startWithBackHome(book, "", "#/member/year") }.setup().get()
        // The float view is looked up by the web screen's toString(); clicking its cover must
        // start the book screen again with the book's name.
        EasyFloat.getFloatView(web.toString())!!.findViewById<View>(R.id.ivCover).performClick()
        val back = nextStarted()
        assertEquals(BookAudioActivity::class.java.name, back.component!!.className)
        assertEquals("被讨厌的勇气", back.getStringExtra("audioName"))
    }
}
