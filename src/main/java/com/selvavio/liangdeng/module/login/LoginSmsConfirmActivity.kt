/*
 * Runs the SMS-code step of phone login: it sends a code to the phone number passed in, sometimes
 * after a slider check in a web page, then logs in with the code the user types. Sending goes
 * through sendSmsOrCaptcha, which either shows an embedded WebView whose script returns slider
 * data through a JavaScript bridge to onCaptchaResult, or calls requestSmsCode directly. Both
 * paths end in requestSmsCode, which starts a 60-second countdown on success. A successful login
 * returns RESULT_OK to the caller that used start. The session-wide flag captcha_check is shared
 * state that a 210 error sets to 1, so later sends read it and go through the slider.
 */
package com.selvavio.liangdeng.module.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiRepository
import app.api.AppSession
import com.welridor.video.R
import com.selvavio.welridor.entity.Captcha
import com.selvavio.liangdeng.R as ModuleR
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.draroro.util.AppUtils
import com.draroro.util.GsonHelper
import com.orhanobut.logger.Logger

class LoginSmsConfirmActivity : SmsActivity() {
    /**
     * Called with the entered code. The phone comes from the launch extra, and a missing extra is
     * sent as an empty string.
     */
    override fun finishWithSms(sms: String) {
        currentFocus?.let { AppUtils.hideKeyboard(it) }
        showLoadingDialog(CircleProgressDialog::class.java)
        val loadResultObservable = ApiRepository.getInstance().loginWithCaptcha(intent.getStringExtra("phone") ?: "", sms)
        loadResultObservable.onSuccess {
            closeLoadingDialog()
            // Hands back the launching intent, so the caller gets the same "phone" extra it passed
            // in.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        loadResultObservable.onError {
            closeLoadingDialog()
            AppUtils.showToast(this@LoginSmsConfirmActivity, it.message)
        }
        // The success and error handlers are attached before subscribing. The disposable is kept
        // so the base class can dispose it.
        addDisposable(loadResultObservable.subscribe())
    }

    /**
     * Clearing des is what re-enables resending, because the reSend click below only acts while
     * des is empty.
     */
    override fun onCodeExpired() {
        findViewById<TextView>(ModuleR.id.des).text = ""
    }

    override fun initCustomView() {
        super.initCustomView()
        // text1 starts selected. Each box's listener keeps it selected while it has focus, or
        // after it loses focus if it still holds text.
        findViewById<EditText>(ModuleR.id.text1).isSelected = true
        findViewById<EditText>(ModuleR.id.text1).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.isSelected = true
            } else {
                v.isSelected = !TextUtils.isEmpty(findViewById<EditText>(ModuleR.id.text1).text.toString())
            }
        }
        findViewById<EditText>(ModuleR.id.text2).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.isSelected = true
            } else {
                v.isSelected = !TextUtils.isEmpty(findViewById<EditText>(ModuleR.id.text2).text.toString())
            }
        }
        findViewById<EditText>(ModuleR.id.text3).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.isSelected = true
            } else {
                v.isSelected = !TextUtils.isEmpty(findViewById<EditText>(ModuleR.id.text3).text.toString())
            }
        }
        findViewById<EditText>(ModuleR.id.text4).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.isSelected = true
            } else {
                v.isSelected = !TextUtils.isEmpty(findViewById<EditText>(ModuleR.id.text4).text.toString())
            }
        }
        // Taps are ignored while des shows text. onCodeExpired clears des.
        findViewById<LinearLayout>(ModuleR.id.reSend).setOnClickListener { v ->
            if (TextUtils.isEmpty(findViewById<TextView>(ModuleR.id.des).text)) {
                sendSmsOrCaptcha(intent.getStringExtra("phone"))
            }
        }
        // The first code is sent here too, so the login screen's send also passes the slider.
        sendSmsOrCaptcha(intent.getStringExtra("phone"))
    }

    /**
     * Exposed to page script under the name "webkit". The WebView calls getSlideData off the main
     * thread, so the result is posted with runOnUiThread before any views are touched.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun getSlideData(data: String) {
            Logger.i("H5调原生返回值：$data")
            runOnUiThread {
                onCaptchaResult(data)
            }
        }
    }

    /**
     * Clears the container first, so repeated sends replace the WebView instead of stacking a new
     * one. The view is 52dp tall with 16dp side margins, centred.
     */
    private fun showCaptchaWebView() {
        findViewById<FrameLayout>(R.id.layout).removeAllViews()
        val mWebView = WebView(this)
        findViewById<FrameLayout>(R.id.layout).addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 52.0f))
        (mWebView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        (mWebView.layoutParams as FrameLayout.LayoutParams).leftMargin = AppUtils.dpToPx(this, 16.0f)
        (mWebView.layoutParams as FrameLayout.LayoutParams).rightMargin = AppUtils.dpToPx(this, 16.0f)
        mWebView.settings?.useWideViewPort = true
        mWebView.settings?.loadWithOverviewMode = true
        mWebView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // The loading dialog spans each page load, from onPageStarted to onPageFinished.
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                closeLoadingDialog()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoadingDialog(CircleProgressDialog::class.java)
            }

            // Keeps every navigation inside this WebView instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url ?: "")
                return true
            }

        }
        //支持javascript
        mWebView.settings?.javaScriptEnabled = true
        mWebView.addJavascriptInterface(JsBridge(), "webkit")

        // Loads the verification route as a hash fragment on the session's web base URL.
        mWebView.loadUrl(AppSession.getInstance().getWebBaseUrl() + "#/hybrid/verification")
    }

    private fun sendSmsOrCaptcha(phone: String?) {
        val view = currentFocus
        view?.let { AppUtils.hideKeyboard(it) }
        // A missing config or sms section compares unequal to 1, so the code is sent directly with
        // no slider.
        if (AppSession.getInstance().getConfig()?.sms?.captcha_check == 1) {
            findViewById<View>(R.id.layout).visibility = View.VISIBLE
            showCaptchaWebView()
        } else {
            // With no slider, the four captcha fields are sent as empty strings.
            requestSmsCode(phone, "", "", "", "")
        }
    }

    private fun requestSmsCode(phone: String?, nc_token: String?, sessionid: String?, sig: String?, scene: String?) {
        showLoadingDialog(CircleProgressDialog::class.java)
        // phone must be non-null here; start always puts the "phone" extra.
        val loadResultObservable = ApiRepository.getInstance().sendCaptchaDefault(phone!!, nc_token, sessionid, sig, scene)
        loadResultObservable.onSuccess {
            closeLoadingDialog()
            // 60000 ms total with a 1000 ms interval gives about 60 ticks before expiry.
            val timer = Countdown(60000, 1000)
            timer.start()
            AppUtils.showToast(this@LoginSmsConfirmActivity, "验证码已发送")
        }
        loadResultObservable.onError {
            closeLoadingDialog()
            // Code 210: a captcha is required, so turn it on and start over
            if (it.code == 210) {
                AppSession.getInstance().getConfig()?.sms?.captcha_check = 1
                sendSmsOrCaptcha(phone)
            } else {
                AppUtils.showToast(this@LoginSmsConfirmActivity, it.message)
            }
        }
        addDisposable(loadResultObservable.subscribe())
    }

    fun onCaptchaResult(data: String?) {
        // Hides the slider container whatever the result, so a failed attempt does not leave the
        // web page showing.
        findViewById<View>(R.id.layout).visibility = View.GONE
        if (TextUtils.isEmpty(data)) {
            AppUtils.showToast(this@LoginSmsConfirmActivity, "请重试")
        } else {
            // Any field the JSON lacks reaches requestSmsCode as null.
            val captcha = GsonHelper.fromJson(data!!, Captcha::class.java)
            requestSmsCode(intent.getStringExtra("phone"), captcha?.nc_token, captcha?.sessionid, captcha?.sig, captcha?.scene)
        }
    }


    companion object {

        fun start(activity: Activity?, phone: String) {
            if (activity != null) {
                val intent = Intent(activity, LoginSmsConfirmActivity::class.java)
                intent.putExtra("phone", phone)
                // Request code 1111 is how the caller matches the result from this screen.
                activity.startActivityForResult(intent, 1111)
            }
        }
    }

}
