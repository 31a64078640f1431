/*
 * Walks the login, register, SMS-code and reset-password screens as a user would, finding views by
 * their visible text or hint. Each screen is built from the intent the previous one started,
 * checked against the expected class first. Because Robolectric does not return activity results
 * by itself, the tests pass a finished screen's result back to its caller with receiveResult. The
 * server config is loaded into AppSession before each test, and tests that need the slider check
 * turn on its captcha_check flag, so what they assert depends on that order.
 */
package com.selvavio.liangdeng

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.TestServer.server
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.login.ForgotPasswordActivity
import com.selvavio.liangdeng.module.login.ForgotPasswordConfirmActivity
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.login.LoginSmsConfirmActivity
import com.selvavio.liangdeng.module.login.RegisterActivity
import com.selvavio.liangdeng.module.login.SmsActivity
import com.selvavio.liangdeng.module.web.WebViewActivity
import com.selvavio.welridor.api.bean.ConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login jobs through their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @Before
    fun session() {
        TestServer.session()
        // Screens read SMS settings from this config, so it must be set before any screen opens.
        AppSession.getInstance().setConfig(TestServer.call(ApiRepository.getInstance().getConfig()) as ConfigBean)
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        // Fails early if the intent targets a different screen than the test expects.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The first view of [type] under this one whose text or hint is [label]. */
    private fun <T : TextView> View.find(type: Class<T>, label: String): T? {
        // Matches on text or hint, so empty input fields can be found by their placeholder.
        if (type.isInstance(this) && ((this as TextView).text.toString() == label || hint?.toString() == label)) return type.cast(this)
        // Depth-first, first match wins.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, label)?.let { return it }
        return null
    }

    private inline fun <reified T : TextView> Activity.find(label: String): T {
        shadowOf(Looper.getMainLooper()).idle()
        // Idles first so views added by posted work exist; throws AssertionError naming the label
        // when none matches.
        return window.decorView.find(T::class.java, label) ?: throw AssertionError(label)
    }

    /**
     * Unlike the null-safe variants elsewhere, this throws when no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()

    private fun typeCode(sms: SmsActivity, code: String) {
        val boxes = listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4).map { sms.findViewById<EditText>(it) }
        // Clearing runs from the last box back, so all four are empty before any new digit goes
        // in.
        boxes.reversed().forEach { it.setText("") }
        // One character per box: "1234" puts "1" in text1 through "4" in text4.
        boxes.forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
    }

    private fun assertLoggedIn(phone: String, screen: Activity) {
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(AppSession.getInstance().isLoggedIn())
        assertEquals(phone, AppSession.getInstance().getUser()!!.phone)
    }

    /** Login screen → register → code screen → register and log in; returns the login screen. */
    private fun register(phone: String, password: String): LoginActivity {
        val login = open(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
        login.find<TextView>("注册账号").performClick()
        val register = open(RegisterActivity::class.java, nextStarted())
        register.find<EditText>("请输入手机号").setText(phone)
        register.find<CheckBox>("我已阅读并同意").performClick()
        register.find<Button>("获取验证码").performClick()
        val codeRequest = nextStarted()
        val sms = open(SmsActivity::class.java, codeRequest)
        typeCode(sms, server.lastCode(phone))
        // Passes the SMS screen's result to the register screen, which Robolectric would not do on
        // its own.
        shadowOf(register).receiveResult(codeRequest, shadowOf(sms).resultCode, shadowOf(sms).resultIntent)
        register.find<EditText>("请输入密码").setText(password)
        // The second password differs on purpose; the mismatch toast must come before the server
        // is asked.
        register.find<EditText>("请再次输入密码").setText(password + "x")
        assertTrue(register.find<Button>("注册").isEnabled)
        register.find<Button>("注册").performClick()
        // The matching password then goes in and registration proceeds.
        assertEquals("两次输入的密码不一致", toast())
        register.find<EditText>("请再次输入密码").setText(password)
        register.find<Button>("注册").performClick()
        assertLoggedIn(phone, register)
        return login
    }

    @Test
    fun smsCodeLogin() {
        val phone = "13900000011"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.find<EditText>("请输入手机号").setText(phone)
        val button = login.find<Button>("登录")
        assertTrue(button.isEnabled)
        button.performClick()
        // Without the agreement box ticked, tapping login shows the agreement prompt instead of
        // proceeding.
        assertEquals(login.getString(R.string.read_and_agree_the_cz_agreement), toast())
        login.find<TextView>(login.getString(R.string.user_protocol)).performClick()
        assertEquals(WebViewActivity::class.java.name, nextStarted().component!!.className)

        login.find<CheckBox>("我已阅读并同意").performClick()
        // With the captcha check on, the code is sent only once the confirm screen's slider is passed.
        AppSession.getInstance().getConfig()!!.sms!!.captcha_check = 1
        button.performClick()
        val confirmIntent = nextStarted()
        val confirm = open(LoginSmsConfirmActivity::class.java, confirmIntent)
        val slider = confirm.findViewById<android.widget.FrameLayout>(R.id.layout)
        assertEquals(View.VISIBLE, slider.visibility)
        // With captcha_check on, the confirm screen loads the verification page under the
        // liangdeng.h5 base URL into the slider's WebView.
        assertEquals(System.getProperty("liangdeng.h5") + "#/hybrid/verification", shadowOf(slider.getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
        // No code is issued before the slider is passed.
        assertNull(server.lastCode(phone))
        confirm.onCaptchaResult("{\"nc_token\":\"t\",\"sessionid\":\"s\",\"sig\":\"g\",\"scene\":\"login\"}")
        waitUntil { server.lastCode(phone) != null }
        val code = server.lastCode(phone)
        // A code that is surely wrong but still four digits: "0042" becomes "0043", and "9999"
        // wraps to "0000".
        typeCode(confirm, ((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        waitUntil { toast() == "验证码错误或已失效" }
        // A wrong code leaves the screen open for another try.
        assertFalse(confirm.isFinishing)
        typeCode(confirm, code)
        assertLoggedIn(phone, confirm)
        // Passes the confirm screen's OK result back, after which login must finish too.
        shadowOf(login).receiveResult(confirmIntent, Activity.RESULT_OK, shadowOf(confirm).resultIntent)
        assertTrue(login.isFinishing)
    }

    @Test
    fun registerLogsIn() {
        register("13900000012", "secret12")
    }

    @Test
    fun passwordLogin() {
        val phone = "13900000013"
        val login = register(phone, "secret13")
        login.find<EditText>("请输入手机号").setText(phone)
        login.find<CheckBox>("我已阅读并同意").performClick()
        login.find<EditText>("请输入密码（不填则短信验证码登录）").setText("wrong13")
        login.find<Button>("登录").performClick()
        // The null check comes first because toast() throws when no toast exists yet.
        waitUntil { ShadowToast.getLatestToast() != null && toast() == "密码错误" }
        assertFalse(login.isFinishing)
        login.find<EditText>("请输入密码（不填则短信验证码登录）").setText("secret13")
        login.find<Button>("登录").performClick()
        assertLoggedIn(phone, login)
    }

    @Test
    fun resetPassword() {
        val phone = "13900000014"
        val login = register(phone, "secret14")
        login.find<TextView>("忘记密码").performClick()
        val forgot = open(ForgotPasswordActivity::class.java, nextStarted())
        forgot.find<EditText>("请输入手机号").setText(phone)
        forgot.find<Button>("获取验证码").performClick()
        waitUntil { server.lastCode(phone) != null }
        forgot.find<EditText>("请输入验证码").setText(server.lastCode(phone))
        assertTrue(forgot.find<Button>("下一步").isEnabled)
        forgot.find<Button>("下一步").performClick()
        val confirm = open(ForgotPasswordConfirmActivity::class.java, nextStarted())
        confirm.find<EditText>("请输入新密码").setText("newpass14")
        confirm.find<EditText>("请再次输入新密码").setText("newpass14")
        assertTrue(confirm.find<Button>("确定").isEnabled)
        confirm.find<Button>("确定").performClick()
        assertLoggedIn(phone, confirm)
    }

    @Test
    fun sliderPageOnUatTier() {
        // Without the liangdeng.h5 setting, a UAT h5 base URL picks the UAT tier's page host.
        val h5 = System.clearProperty("liangdeng.h5")
        try {
            // Re-initialises the session with the UAT base as the h5 URL.
            AppSession.getInstance().init(RuntimeEnvironment.getApplication(), System.getProperty("liangdeng.api")!!, "https://uat-m.brand-a.example/")
            AppSession.getInstance().getConfig()!!.sms!!.captcha_check = 1
            val forgot = open(ForgotPasswordActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity::class.java))
            forgot.find<EditText>("请输入手机号").setText("13900000015")
            forgot.find<Button>("获取验证码").performClick()
            val slider = forgot.findViewById<android.widget.FrameLayout>(R.id.layout)
            // The slider page is taken from the h5 base passed to init.
            assertEquals("https://uat-m.brand-a.example/#/hybrid/verification", shadowOf(slider.getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
        } finally {
            System.setProperty("liangdeng.h5", h5)
        }
    }
}
