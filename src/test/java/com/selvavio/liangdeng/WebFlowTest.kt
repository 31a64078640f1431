/*
 * Robolectric tests of WebActivity, the screen that shows the app's own web pages. open starts it
 * the way the app does, through startWithBackHome, and builds it from the Intent that nextStarted
 * returns. The page is the system WebView that the X5 WebView holds as its first child, so
 * Robolectric's shadow can read the URLs loaded, the settings, the clients and the "webkit"
 * bridge. The tests call the bridge, follow each screen it starts through nextStarted, and fake
 * page navigation by calling onPageStarted directly. Every test begins from TestServer.session(),
 * and FileProvider's root cache is emptied around each test so that photo URIs point into that
 * test's folders.
 */
package com.selvavio.liangdeng

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.core.content.FileProvider
import android.widget.TextView
import com.selvavio.liangdeng.TestServer.login
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.liangdeng.module.web.WebViewActivity
import com.selvavio.liangdeng.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.greenrobot.eventbus.EventBus
import app.api.AppSession
import android.webkit.WebView as SystemWebView
import com.tencent.smtt.sdk.WebView as X5WebView

@RunWith(RobolectricTestRunner::class)
class WebFlowTest {
    @Before
    fun server() {
        TestServer.session()
    }

    /** FileProvider keeps the storage roots it read first, while each test has storage folders of its own. */
    @Before
    @After
    fun forgetFileRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * The plain Activity only serves as the context that startWithBackHome starts from.
     * WebActivity is created and started but not resumed, because resuming loads
     * javascript:activated(), and some tests first check the route URL.
     */
    private fun open(title: String, route: String): ActivityController<WebActivity> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.startWithBackHome(from, title, route, true)
        return Robolectric.buildActivity(WebActivity::class.java, nextStarted()).create().start()
    }

    /**
     * Robolectric shadows only the system WebView, which here is child 0 of the X5 view. The cast
     * fails if the X5 view ever holds something else there.
     */
    private fun page(web: WebActivity) = web.findViewById<X5WebView>(R.id.webView).getChildAt(0) as SystemWebView

    /** Calls the page's `window.webkit.<name>(json)`. */
    private fun js(web: WebActivity, name: String, json: String?) {
        // Looks up the object the page registered under "webkit". Reflection is used because its
        // class is not typed here, and setAccessible lets its methods be invoked even when the
        // class is not public.
        val bridge = shadowOf(page(web)).getJavascriptInterface("webkit")
        bridge.javaClass.getMethod(name, String::class.java).apply { isAccessible = true }.invoke(bridge, json)
    }

    @Test
    fun loadsTheRouteThenOpensAnotherPageAndCloses() {
        val screen = open("我的消息", "#/personal/message")
        val web = screen.get()
        // Before resume, the last URL is the h5 base from the "liangdeng.h5" system property with
        // the route appended.
        assertEquals(System.getProperty("liangdeng.h5") + "#/personal/message", shadowOf(page(web)).lastLoadedUrl)
        screen.resume()
        // Resuming tells the page it is visible again by running activated(), which replaces the
        // route as the last loaded URL.
        assertEquals("javascript:activated()", shadowOf(page(web)).lastLoadedUrl)
        assertEquals("我的消息", web.findViewById<TextView>(R.id.toolbar_title).text.toString())

        js(web, "open", """{"type":"web","title":"关于","url":"#/personal/about"}""")
        // An "open" of type web starts another WebActivity, which carries the relative route under
        // urlKey.
        val next = nextStarted()
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("#/personal/about", next.getStringExtra(WebActivity.urlKey))

        // payStr is itself JSON, escaped inside the outer JSON. A "wechat" payType leads to
        // WXPayEntryActivity.
        js(web, "pay", """{"payType":"wechat","payStr":"{\"appid\":\"wx1\",\"prepayid\":\"p1\"}"}""")
        val answer = nextStarted()
        assertEquals(WXPayEntryActivity::class.java.name, answer.component!!.className)
        // The test checks only that the payment answer screen finishes itself once set up.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup().get().isFinishing)

        js(web, "close", null)
        // "close" finishes the screen after the bridge call returns, so the test waits for it.
        waitUntil { web.isFinishing }
    }

    @Test
    fun backGoesHomeWhenAskedTo() {
        val web = open("", "#/member/year").resume().get()
        web.onBackPressed()
        // Passing true to startWithBackHome makes back open MainActivity and finish the web
        // screen. PACKAGE builds that class name because the class is not imported here.
        assertEquals("$PACKAGE.module.home.MainActivity", nextStarted().component!!.className)
        assertTrue(web.isFinishing)
    }

    @Test
    fun reloadsThePageAfterLoginFromBehindTheLoginScreen() {
        val screen = open("", "#/personal/message").resume()
        val web = screen.get()
        val page = web.supportFragmentManager.findFragmentById(R.id.container)
        // Stopping the screen and saving its state puts it behind another screen, the way the
        // login screen would cover it, before the login happens.
        screen.pause().stop().saveInstanceState(Bundle())
        login("134" + (System.nanoTime() % 100000000).toString().padStart(8, '0'))
        // The LoginEvent is posted while the screen is stopped; the reload shows only after start
        // and resume.
        EventBus.getDefault().post(LoginEvent())
        screen.start().resume()
        // A reload puts a new fragment into R.id.container, so the test compares identity with the
        // fragment that was there before.
        waitUntil { web.supportFragmentManager.findFragmentById(R.id.container) !== page }
        // The user agent carries the new session's token as a JSON field.
        assertTrue(page(web).settings.userAgentString.contains("\"token\":\"${AppSession.getInstance().getToken()}\""))
        // Back still goes home after the reload, so the back-home choice outlives the fragment
        // being replaced.
        web.onBackPressed()
        assertEquals("$PACKAGE.module.home.MainActivity", nextStarted().component!!.className)
        assertTrue(web.isFinishing)
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheTokenAndTheBridgeAndNoPageMixesInPlainContent() {
        login("135" + (System.nanoTime() % 100000000).toString().padStart(8, '0'))
        val token = "\"token\":\"${AppSession.getInstance().getToken()}\""
        val web = open("", "#/personal/message").resume().get()
        assertTrue(page(web).settings.userAgentString.contains(token))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page(web).settings.mixedContentMode)
        // A link leads to another site: it gets neither the token nor the bridge.
        shadowOf(page(web)).webViewClient.onPageStarted(page(web), "https://elsewhere.example/", null)
        assertFalse(page(web).settings.userAgentString.contains(token))
        js(web, "open", """{"type":"app","to":"login"}""")
        // Robolectric's nextStartedActivity gives null when nothing was started, so the bridge
        // ignored the "open" from the other site.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Back on the app's own page both return.
        shadowOf(page(web)).webViewClient.onPageStarted(page(web), System.getProperty("liangdeng.h5") + "#/personal/message", null)
        assertTrue(page(web).settings.userAgentString.contains(token))
        js(web, "open", """{"type":"app","to":"login"}""")
        assertEquals("$PACKAGE.module.login.LoginActivity", nextStarted().component!!.className)
        // A banner's page on another site, opened straight away.
        assertFalse(page(open("", "https://elsewhere.example/").get()).settings.userAgentString.contains(token))
        WebViewActivity.startWithBackHome(web, "", "#/course/detail?type=1&id=1", true)
        val plain = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted()).setup().get()
        // The separate WebViewActivity screen also never lets an HTTPS page load plain-HTTP
        // content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, plain.findViewById<SystemWebView>(R.id.web_content).settings.mixedContentMode)
    }

    @Test
    fun thePagesPhotoInputGetsAnAnswerWhetherTheCameraIsAllowedOrNot() {
        val web = open("意见反馈", "#/personal/suggest").resume().get()
        val answers = ArrayList<Array<Uri>?>()
        val input = ValueCallback<Array<Uri>> { answers.add(it) }
        // The chooser's parameters are null here. The activity asks for permissions first, and the
        // request is read back from the shadow.
        shadowOf(page(web)).webChromeClient.onShowFileChooser(page(web), input, null)
        val ask = shadowOf(web).lastRequestedPermission
        // Answers the request by denying every permission that was asked for, with one result per
        // permission.
        web.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil { answers.size == 1 }
        // With the camera refused, the page still gets an answer, null, so its input is not left
        // waiting for a callback that never comes.
        assertNull(answers[0])
        // The camera app answers with an intent that has no data: the photo it wrote is handed over.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*ask.requestedPermissions)
        shadowOf(page(web)).webChromeClient.onShowFileChooser(page(web), input, null)
        // An OK result with an empty Intent carries no data URI, the way some camera apps answer.
        shadowOf(web).receiveResult(nextStarted(), Activity.RESULT_OK, Intent())
        waitUntil { answers.size == 2 }
        // The single URI handed back is the FileProvider address of the photo file, whose name
        // ends in temp.jpg.
        assertTrue(answers[1]!!.single().toString().endsWith("temp.jpg"))
    }

    companion object {
        const val PACKAGE = "com.selvavio.liangdeng"
    }
}
