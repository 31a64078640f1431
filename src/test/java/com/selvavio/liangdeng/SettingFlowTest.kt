/*
 * Exercises the settings and account screens under Robolectric. Each test registers and logs in a
 * new phone number and copies the server's config into AppSession. It then opens a screen through
 * open, which calls the app's start function from a host activity, checks the queued intent's
 * target and builds that activity from it. Taps go by visible label, and launches are read from
 * the application's queue, so each nextStarted or started call consumes one launch in order.
 * Toasts, dialogs and stored session values are read back to check each job's effect.
 */
package com.selvavio.liangdeng

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.liangdeng.TestServer.call
import com.selvavio.liangdeng.TestServer.login
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.TestServer.server
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.login.ForgotPasswordActivity
import com.selvavio.liangdeng.module.home.MainActivity
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.setting.AccountActivity
import com.selvavio.liangdeng.module.setting.ResetAccountActivity
import com.selvavio.liangdeng.module.setting.SettingActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.welridor.api.bean.ConfigBean
import com.welridor.video.VideoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings and account jobs through their screens, logged in as a fresh user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingFlowTest {
    private val repo by lazy { ApiRepository.getInstance() }
    /**
     * Eleven digits from the 135 prefix and the last eight digits of nanoTime, padded: 7 becomes
     * 13500000007.
     */
    private val phone = "135" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

    @Before
    fun login() {
        // Touching the lazy server starts it before login reads the URL properties.
        server
        login(phone)
        // Stores the server's config in the session before the first screen opens, so every test
        // starts with it set.
        AppSession.getInstance().setConfig(call(repo.getConfig()) as ConfigBean)
    }

    /** Opens [A] the way the app does: its start function called from another screen. */
    private inline fun <reified A : Activity> open(start: (Activity) -> Unit): A {
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = nextStarted()
        // Fails at once if the start function launched a screen other than the one requested.
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun Activity.tap(label: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>().also { window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        var v: View = found.first()
        // The matched TextView may carry no listener itself, so this climbs parents until one
        // does; it relies on some ancestor being clickable.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Null when no toast was shown or its view has no standard message TextView.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Consumes the next launch, so successive calls read successive activities.
     */
    private fun started() = nextStarted().component!!.className

    @Test
    fun wifiToggleIsStored() {
        val s = open<SettingActivity> { SettingActivity.start(it) }
        val switch = findSwitch(s.window.decorView)!!
        // A new user starts with the switch off. Each click flips it and writes "1" or "0" to the
        // session at once, with no looper idle.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertEquals("1", AppSession.getInstance().getWifi())
        switch.performClick()
        assertEquals("0", AppSession.getInstance().getWifi())
    }

    /**
     * Depth-first, returning the first SwitchCompat in child order.
     */
    private fun findSwitch(v: View): SwitchCompat? {
        if (v is SwitchCompat) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findSwitch(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun checkUpdate() {
        val s = open<SettingActivity> { SettingActivity.start(it) }
        s.tap("检查更新")
        // With the installed version as built, the check adds a fragment tagged "Show". Raising
        // versionName to 2.1.0 makes the next check end in the toast instead.
        waitUntil { (s as AppCompatActivity).supportFragmentManager.findFragmentByTag("Show") != null }
        val info = shadowOf(s.packageManager).getInternalMutablePackageInfo(s.packageName)
        info.versionName = "2.1.0"
        s.tap("检查更新")
        waitUntil { toast() == "已是最新版本" }
    }

    @Test
    fun webPages() {
        val s = open<SettingActivity> { SettingActivity.start(it) }
        s.tap("关于我们")
        var i = nextStarted()
        assertEquals(WebActivity::class.java.name, i.component!!.className)
        // The about page is passed as a bare hash route, while the agreement pages get the h5 base
        // URL from the system property in front.
        assertEquals("#/personal/about", i.getStringExtra(WebActivity.urlKey))
        s.tap("用户协议")
        i = nextStarted()
        assertEquals(WebActivity::class.java.name, i.component!!.className)
        assertEquals(System.getProperty("liangdeng.h5") + "#/agreement/service", i.getStringExtra(WebActivity.urlKey))
        s.tap("隐私政策")
        i = nextStarted()
        assertEquals(System.getProperty("liangdeng.h5") + "#/agreement/privacy", i.getStringExtra(WebActivity.urlKey))
    }

    @Test
    fun accountRows() {
        val s = open<SettingActivity> { SettingActivity.start(it) }
        s.tap("账号与安全")
        // This row's launch is checked only by its target; AccountActivity is then opened through
        // its start function to test its own rows.
        assertEquals(AccountActivity::class.java.name, nextStarted().component!!.className)
        val a = open<AccountActivity> { AccountActivity.start(it) }
        a.tap("修改登录密码")
        assertEquals(ForgotPasswordActivity::class.java.name, started())
        a.tap("注销账号")
        assertEquals(ResetAccountActivity::class.java.name, started())
    }

    @Test
    fun logOut() {
        val s = open<SettingActivity> { SettingActivity.start(it) }
        s.tap("退出登录")
        assertEquals(LoginActivity::class.java.name, started())
        // Logging out clears the session's login and finishes the settings screen, besides opening
        // the login screen.
        assertFalse(AppSession.getInstance().isLoggedIn())
        assertTrue(s.isFinishing)
    }

    @Test
    fun deleteAccount() {
        // Building MainActivity sets the video manager's loginInfo, and waiting for it makes the
        // later null check show that account deletion cleared it.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { VideoManager.getInstance().loginInfo() != null }
        val r = open<ResetAccountActivity> { ResetAccountActivity.start(it) }
        // Ticking agree opens a confirm AlertDialog; its positive button leads to the code dialog
        // read next.
        r.findViewById<View>(R.id.agree).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val get = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "获取验证码", View.FIND_VIEWS_WITH_TEXT) }
        assertNotNull(get.firstOrNull())
        get.first().performClick()
        // The server records the code it sent, and the test reads it from there.
        waitUntil { server.lastCode(phone) != null }
        val sent = get.first() as TextView
        // After sending, the button becomes a disabled countdown whose text ends with the seconds
        // suffix.
        waitUntil { sent.text.endsWith("s后重新获取") && !sent.isEnabled }
        // The dialog shows the number with its fourth to seventh digits hidden: 13512345678
        // appears as 135****5678.
        val masked = phone.substring(0, 3) + "****" + phone.substring(7)
        assertTrue(ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, masked, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        val code = server.lastCode(phone)
        val box = findEdit(dialog.window!!.decorView)!!
        // Adds one and wraps within four digits, so the entry always differs from the sent code:
        // 0042 becomes 0043 and 9999 becomes 0000.
        box.setText(((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        val confirm = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "确认注销", View.FIND_VIEWS_WITH_TEXT) }.first()
        confirm.performClick()
        waitUntil { toast() == "验证码错误或已失效" }
        // A wrong code leaves the user logged in.
        assertTrue(AppSession.getInstance().isLoggedIn())
        box.setText(code)
        confirm.performClick()
        assertEquals(LoginActivity::class.java.name, started())
        assertFalse(AppSession.getInstance().isLoggedIn())
        assertNull(VideoManager.getInstance().loginInfo())
        assertTrue(r.isFinishing)
        // Login after deletion must not succeed; call returns a LoadResult on error, so the check
        // is against true rather than against false.
        assertFalse(call(repo.loginWithPassword(phone, "secret1")) == true)
    }

    /**
     * Depth-first, returning the first EditText in child order, here the dialog's code box.
     */
    private fun findEdit(v: View): EditText? {
        if (v is EditText) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findEdit(v.getChildAt(i))?.let { return it }
        return null
    }
}
