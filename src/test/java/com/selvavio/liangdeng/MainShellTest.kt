/*
 * Exercises MainActivity with its four bottom-navigation tabs against the server's seed data. The
 * main helper builds the activity from an intent carrying a tab extra and clears earlier started
 * intents, so nextStarted in a test returns only what that test triggered. shown() idles and
 * returns the single visible fragment, ignoring the update dialog that the seed's newer version
 * makes appear. Lists are laid out by hand before rows are clicked, filter popups are found by
 * label text, and the mine tab test spans login, VIP marking, event posting and logout through the
 * settings screen.
 */
package com.selvavio.liangdeng

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import app.api.AppSession
import app.api.ApiRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.home.*
import com.selvavio.liangdeng.module.setting.SettingActivity
import com.welridor.video.VideoManager
import com.selvavio.liangdeng.widget.dialog.UpdateDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** The main shell and its four tabs through the real MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun session() {
        TestServer.session()
    }

    /**
     * Kept so a test can send new intents to the same activity after main() returns.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun main(tab: Int = 0): MainActivity {
        val intent = Intent().setClassName(app, "com.selvavio.liangdeng.module.home.MainActivity").putExtra("tab", tab)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Drops intents started during setup so nextStarted returns only those the test causes.
        shadowOf(app).clearNextStartedActivities()
        return controller.get()
    }

    private fun MainActivity.shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if zero or more than one content fragment is visible; the update dialog
        // fragment is excluded because it can appear at any time.
        return supportFragmentManager.fragments.filter { !it.isHidden && it !is UpdateDialogFragment }.also { println("SHOWN $it") }.single()
    }

    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    private fun RecyclerView.click(pos: Int, id: Int = 0): Intent {
        // The list must be measured and laid out before it creates the row holders that
        // findViewHolderForAdapterPosition returns.
        measure(0, 0); layout(0, 0, 1000, 1000)
        val row = findViewHolderForAdapterPosition(pos)!!.itemView
        (if (id == 0) row else row.findViewById<View>(id)).performClick()
        return nextStarted()
    }

    @Test
    fun navigationAndTabExtraSwitchTabsAndUpdateShows() {
        val main = main()
        assertTrue(main.shown() is HomeFragment)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_duo
        assertTrue(main.shown() is AdvisoryFragment)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_exam
        assertTrue(main.shown() is MineFragment)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_category
        assertTrue(main.shown() is CategoryTabFragment)
        // A tab extra of 0 on a new intent switches the running screen back to home.
        controller.newIntent(Intent().putExtra("tab", 0))
        val home = main.shown()
        assertTrue(home is HomeFragment)
        // The home feed's 课堂 shortcut selects the course tab.
        home.requireView().findViewById<View>(R.id.ketang).performClick()
        assertTrue(main.shown() is CategoryTabFragment)
        // The seed's version 2.1.0 (grade 2) is newer than the app's 1.0.0.
        waitUntil { main.supportFragmentManager.fragments.any { it is UpdateDialogFragment } }
    }

    @Test
    fun homeFeedListsTheServersItemsAndOpensThem() {
        val home = main().shown()
        val ids = intArrayOf(R.id.recycler_course, R.id.recycler_mingxiang, R.id.recycler_haoshu, R.id.recycler_teacher, R.id.recycler_news)
        // The seed holds 4+ video courses, 3 meditations, 2 books, 2 consulting teachers, 2 news.
        waitUntil { ids.map { home.list(it).adapter!!.itemCount } == listOf(4, 3, 2, 2, 2) }
        assertTrue(home.list(R.id.recycler_course).click(0).getStringExtra("param_url")!!.startsWith("#/course/detail?type=1&id="))
        assertTrue(home.list(R.id.recycler_news).click(0).getStringExtra("param_url")!!.startsWith("#/news/detail?id="))
        assertTrue(home.list(R.id.recycler_mingxiang).click(0).getStringExtra("param_url")!!.startsWith("#/meditation/detail?type=3&id="))
        assertTrue(home.list(R.id.recycler_teacher).click(0).getStringExtra("param_url")!!.contains("#/consulting/detail?id="))
        assertTrue(home.list(R.id.recycler_haoshu).click(0).component!!.className.endsWith("BookAudioActivity"))
        home.requireView().findViewById<View>(R.id.mingxiang_change).performClick()
        // The change button reloads the meditation list, which then holds 2.
        waitUntil { home.list(R.id.recycler_mingxiang).adapter!!.itemCount == 2 }
    }

    private fun MainActivity.tab(item: Int): Fragment {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        return shown()
    }

    /** The first view under this one whose text is [label]. */
    private fun View.find(label: String): View? {
        // Matches on the end of the text, so a label after a prefix, such as a check mark, is
        // still found.
        if (this is TextView && text.endsWith(label)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(label)?.let { return it }
        return null
    }

    private fun popup(label: String): View {
        shadowOf(Looper.getMainLooper()).idle()
        val view = shadowOf(app).latestPopupWindow.contentView
        // 1 shl 30 is MeasureSpec.EXACTLY, so the popup content is measured at exactly 1000 by
        // 2000 and laid out at that size.
        view.measure(1000 or (1 shl 30), 2000 or (1 shl 30)); view.layout(0, 0, 1000, 2000)
        var found = view.find(label) ?: throw AssertionError(label)
        // Climbs from the matched text view to its nearest clickable ancestor, since labels often
        // sit inside a clickable row.
        while (!found.isClickable) found = found.parent as View
        return found
    }

    @Test
    fun courseTabsComeFromTheServerAndEachPageListsItsCourses() {
        val tab = main().tab(R.id.menu_category)
        val pager = tab.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The tab titles come from the server, so the pager is polled until its three pages exist.
        waitUntil { pager.adapter?.count == 3 }
        assertEquals("亲子关系", pager.adapter!!.getPageTitle(2))
        // 12 video courses in all (a page is 10), 11 in 情绪管理, 1 in 亲子关系.
        for ((i, n) in listOf(10, 10, 1).withIndex()) {
            pager.currentItem = i
            // getItem gives the page fragment for index i, whose adapter count is checked once it
            // is resumed.
            val page = (pager.adapter as FragmentPagerAdapter).getItem(i) as CourseListFragment
            waitUntil { page.isResumed && page.getAdapter().itemCount == n }
        }
        val url = (pager.adapter as FragmentPagerAdapter).getItem(2).let { it as CourseListFragment }.getRecyclerView().getRecyclerView().click(0).getStringExtra("param_url")
        assertTrue(url!!.startsWith("#/course/detail?type=1&id="))
    }

    @Test
    fun consultingListsTeachersAndFiltersReloadIt() {
        val tab = main().tab(R.id.menu_duo)
        val teachers = tab.list(R.id.recycler_teacher)
        // Two consulting teachers: 林静 (199, weekdays, female) and 周远 (399, weekends, male).
        waitUntil { teachers.adapter!!.itemCount == 2 }
        tab.requireView().findViewById<View>(R.id.price).performClick()
        // The price filter keeps only the teacher under 200.
        popup("200元以下").performClick()
        waitUntil { teachers.adapter!!.itemCount == 1 }
        tab.requireView().findViewById<View>(R.id.price).performClick()
        popup("不限").performClick()
        waitUntil { teachers.adapter!!.itemCount == 2 }
        // A change of mind keeps the last choice (女: 林静) and leaves 男 working for later.
        tab.requireView().findViewById<View>(R.id.otherFilter).performClick()
        popup("男").performClick()
        popup("女").performClick()
        popup("确定").performClick()
        // Picking 男 then 女 leaves 女, so only 林静 remains.
        waitUntil { teachers.adapter!!.itemCount == 1 }
        // The detail link carries the teacher id, 1 for 林静.
        assertTrue(teachers.click(0).getStringExtra("param_url")!!.endsWith("?id=1"))
        tab.requireView().findViewById<View>(R.id.otherFilter).performClick()
        popup("男").performClick()
        popup("确定").performClick()
        waitUntil { teachers.adapter!!.itemCount == 1 && teachers.click(0).getStringExtra("param_url")!!.endsWith("?id=2") }
        tab.requireView().findViewById<View>(R.id.otherFilter).performClick()
        popup("重置").performClick()
        waitUntil { teachers.adapter!!.itemCount == 2 }
        tab.requireView().findViewById<View>(R.id.year).performClick()
        popup("周三").performClick()
        popup("确定").performClick()
        // Only one teacher is free on 周三.
        waitUntil { teachers.adapter!!.itemCount == 1 }
        tab.requireView().findViewById<View>(R.id.year).performClick()
        popup("重置").performClick()
        waitUntil { teachers.adapter!!.itemCount == 2 }
        tab.requireView().findViewById<View>(R.id.area).performClick()
        popup("上海").performClick()
        popup("上海市").performClick()
        // Picking the province and then the city filters to one teacher.
        waitUntil { teachers.adapter!!.itemCount == 1 }
    }

    @Test
    fun mineShowsTheUserAndUnreadCountAndItsRowsOpenTheirPagesOrLogin() {
        // Starts logged out so the mine tab shows its login prompt and rows lead to login.
        AppSession.getInstance().clearToken()
        var mine = main().tab(R.id.menu_exam).requireView()
        assertEquals(View.VISIBLE, mine.find("点击登录")!!.visibility)
        mine.find("我的订单")!!.performClick()
        assertTrue(nextStarted().component!!.className.endsWith("LoginActivity"))
        // Same scheme as elsewhere: "137" and eight digits from nanoTime give a phone unused by
        // earlier runs.
        val phone = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        TestServer.login(phone, "小林")
        TestServer.server.markSvip(phone, "年度VIP会员", "2099-12-31")
        val main = main()
        mine = main.tab(R.id.menu_exam).requireView()
        // A new user has the welcome notice unread.
        val badge = (mine.find("消息")!!.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        // Name, unread badge and VIP expiry all load asynchronously and are polled together.
        waitUntil { mine.find("小林")?.isShown == true && badge.visibility == View.VISIBLE && mine.find("到期时间：2099-12-31") != null }
        for ((row, url) in listOf("我的订单" to "#/personal/order/list", "学习记录" to "#/personal/learn-history", "优惠券" to "#/personal/coupon")) {
            mine.find(row)!!.performClick()
            assertEquals(url, nextStarted().getStringExtra("param_url"))
        }
        mine.find("设置")!!.performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStarted()).setup().get()
        // A video watch session posted while the main screen runs reaches the server's log.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.selvavio.liangdeng.event.VideoLogEvent(
            com.selvavio.liangdeng.event.VideoLogEvent.Data("101", 1, 1, 0, 0, 0L, 60_000L, 60_000L, 42L)))
        // The posted event carries 42 as its progress, which the server must then return for video
        // 101.
        waitUntil { (TestServer.call(ApiRepository.getInstance().getProgress("101")) as? com.selvavio.welridor.api.bean.ProgressBean)?.progress == 42 }
        // The video-call session must have logged in before logout can end it.
        waitUntil { VideoManager.getInstance().loginInfo() != null }
        // Log out: the video-call session ends and the mine tab drops the user's VIP card.
        setting.window.decorView.find("退出登录")!!.performClick()
        // Logging out ends the video-call session at once.
        assertNull(VideoManager.getInstance().loginInfo())
        // Switching away and back rebuilds the mine tab from the logged-out session.
        main.tab(R.id.menu_main)
        mine = main.tab(R.id.menu_exam).requireView()
        assertNull(mine.find("到期时间：2099-12-31"))
        assertEquals(View.VISIBLE, mine.find("开通VIP会员")!!.visibility)
    }

    @Test
    fun updateDialogWithStoragePermissionDownloadsTheApkAndStartsItsInstall() {
        com.liulishuo.filedownloader.FileDownloader.setup(app) // as the splash screen does
        val service = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java
        // Binding to the download service returns an instance created here, so downloads run in
        // the test process.
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, service),
            Robolectric.buildService(service).create().get().onBind(Intent(app, service)))
        val main = main()
        waitUntil { main.supportFragmentManager.fragments.any { it is UpdateDialogFragment } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<UpdateDialogFragment>().single().dialog as android.app.AlertDialog
        // Permissions are granted before the tap so no permission request interrupts the download.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The progress dialog showing marks the download as under way.
        waitUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.ProgressDialog)?.isShowing == true }
        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over through the app's file provider.
        assertEquals("com.selvavio.liangdeng.fileProvider", install.data!!.authority)
    }

    @Test
    fun backTwiceQuits() {
        val main = main()
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The first back press only warns.
        assertTrue(!main.isFinishing)
        val manager = System.getSecurityManager()
        // The second press calls System.exit; this manager turns that into a SecurityException so
        // the test JVM keeps running, and checkPermission allows everything else, including
        // putting the old manager back.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(manager)
        }
        // The screen was finished before the exit call was blocked.
        assertTrue(main.isFinishing)
    }
}
