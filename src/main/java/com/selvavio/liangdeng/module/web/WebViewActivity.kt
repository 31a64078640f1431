/*
 * Shows a URL in a plain WebView. Relative paths from the Intent get the session's H5 base URL
 * prepended, the title extra becomes the screen title, and the page loads with JavaScript, DOM
 * storage and pinch zoom on but no cache. A CircleProgressDialog opens on each page start and
 * closes on each finish. Back first walks the WebView history, then either opens the main screen
 * or closes, depending on the backHome extra.
 */
package com.selvavio.liangdeng.module.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.ButtonBarBaseBinding
import com.selvavio.liangdeng.module.home.BaseMainActivity
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import app.api.AppSession

open class WebViewActivity : BaseActivity<ButtonBarBaseBinding>() {
    /**
     * Looked up by id on every access instead of being cached, so it works only after the layout
     * is set.
     */
    private val webView: WebView get() = findViewById(R.id.web_content)

    private var url = ""
    private var title = ""

    override fun getLayoutID(): Int = R.layout.activity_webview

    override fun initIntentData() {
    }

    override fun initXmlModel() {
    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initCustomView() {
        url = intent.getStringExtra(urlKey) ?: ""
        // Anything not starting with "http" (which also covers https) or "file" counts as
        // relative. For example, "page/a.html" becomes the base URL plus "page/a.html", and a
        // missing extra becomes "", which loads the base URL itself.
        if (!url.startsWith("http") && !url.startsWith("file")) {
            // 链接不是http或file开头的，就是传递的是相对路径，要改为绝对路径
            url = AppSession.getInstance().getH5BaseUrl() + url
        }
        title = intent.getStringExtra(titleKey) ?: ""
        setTitle(title)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.blockNetworkImage = false
        settings.defaultTextEncodingName = "utf-8"
        settings.domStorageEnabled = true
        // An https page will not load http subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.builtInZoomControls = true
        // Pinch zoom stays enabled, but the on-screen zoom buttons are hidden.
        settings.displayZoomControls = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                closeLoadingDialog()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Shown on every page start, including redirects; onPageFinished closes it.
                showLoadingDialog(CircleProgressDialog::class.java)
            }
        }
        webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    override fun onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else if (intent.getBooleanExtra("backHome", false)) {
            BaseMainActivity.start(this)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_URL = "param_url"
        private const val KEY_TITLE = "param_title"

        val titleKey: String
            get() = KEY_TITLE
        val urlKey: String
            get() = KEY_URL

        /**
         * Does nothing when activity is null. The extra key values match WebActivity's, so the two
         * screens read url and title from the same keys.
         */
        fun startWithBackHome(activity: Activity?, title: String?, url: String?, backHome: Boolean = false) {
            if (activity != null) {
                val intent = Intent(activity, WebViewActivity::class.java)
                // 值为 null 的参数不放入 Intent
                if (url != null) intent.putExtra(urlKey, url)
                if (title != null) intent.putExtra(titleKey, title)
                intent.putExtra("backHome", backHome)
                activity.startActivity(intent)
            }
        }
    }
}
