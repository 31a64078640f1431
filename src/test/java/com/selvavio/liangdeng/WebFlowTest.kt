package com.selvavio.liangdeng

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.selvavio.liangdeng.TestServer.login
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.liangdeng.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    private fun open(title: String, route: String): ActivityController<WebActivity> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.startWithBackHome(from, title, route, true)
        return Robolectric.buildActivity(WebActivity::class.java, nextStarted()).create().start()
    }

    private fun page(web: WebActivity) = web.findViewById<X5WebView>(R.id.webView).getChildAt(0) as SystemWebView

    /** Calls the page's `window.webkit.<name>(json)`. */
    private fun js(web: WebActivity, name: String, json: String?) {
        val bridge = shadowOf(page(web)).getJavascriptInterface("webkit")
        bridge.javaClass.getMethod(name, String::class.java).apply { isAccessible = true }.invoke(bridge, json)
    }

    @Test
    fun loadsTheRouteThenOpensAnotherPageAndCloses() {
        val screen = open("我的消息", "#/personal/message")
        val web = screen.get()
        assertEquals(System.getProperty("liangdeng.h5") + "#/personal/message", shadowOf(page(web)).lastLoadedUrl)
        screen.resume()
        assertEquals("javascript:activated()", shadowOf(page(web)).lastLoadedUrl)
        assertEquals("我的消息", web.findViewById<TextView>(R.id.toolbar_title).text.toString())

        js(web, "open", """{"type":"web","title":"关于","url":"#/personal/about"}""")
        val next = nextStarted()
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals("#/personal/about", next.getStringExtra(WebActivity.urlKey))

        js(web, "pay", """{"payType":"wechat","payStr":"{\"appid\":\"wx1\",\"prepayid\":\"p1\"}"}""")
        val answer = nextStarted()
        assertEquals(WXPayEntryActivity::class.java.name, answer.component!!.className)
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup().get().isFinishing)

        js(web, "close", null)
        waitUntil { web.isFinishing }
    }

    @Test
    fun backGoesHomeWhenAskedTo() {
        val web = open("", "#/member/year").resume().get()
        web.onBackPressed()
        assertEquals("$PACKAGE.module.home.MainActivity", nextStarted().component!!.className)
        assertTrue(web.isFinishing)
    }

    @Test
    fun reloadsThePageAfterLoginFromBehindTheLoginScreen() {
        val screen = open("", "#/personal/message").resume()
        val web = screen.get()
        val page = web.supportFragmentManager.findFragmentById(R.id.container)
        screen.pause().stop().saveInstanceState(Bundle())
        login("134" + (System.nanoTime() % 100000000).toString().padStart(8, '0'))
        EventBus.getDefault().post(LoginEvent())
        screen.start().resume()
        waitUntil { web.supportFragmentManager.findFragmentById(R.id.container) !== page }
        assertTrue(page(web).settings.userAgentString.contains("\"token\":\"${AppSession.getInstance().getToken()}\""))
        web.onBackPressed()
        assertEquals("$PACKAGE.module.home.MainActivity", nextStarted().component!!.className)
        assertTrue(web.isFinishing)
    }

    companion object {
        const val PACKAGE = "com.selvavio.liangdeng"
    }
}
