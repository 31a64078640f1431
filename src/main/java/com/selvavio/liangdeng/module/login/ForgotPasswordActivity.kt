/*
 * Runs the first step of a password reset: it takes a phone number, which is held in
 * viewModel.password, and an SMS code, held in viewModel.nickname. It asks the server to send the
 * code, then hands both values to ForgotPasswordConfirmActivity. When the session config has
 * sms.captcha_check equal to 1, a slide-captcha web page is first embedded in the R.id.layout
 * container, and its JavaScript bridge returns the captcha JSON that onCaptchaVerified feeds into
 * requestSmsCode. A successful send starts a 60-second CodeCountDownTimer that blocks resending.
 * Request code 1111 links the screens: a RESULT_OK from the confirm screen is passed back to
 * whoever started this one.
 */
package com.selvavio.liangdeng.module.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.databinding.Observable
import app.api.ApiRepository
import app.api.AppSession
import com.welridor.video.R
import com.selvavio.welridor.entity.Captcha
import com.selvavio.liangdeng.binding.ActivityForgotPasswordBinding
import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import com.draroro.util.AppUtils
import com.draroro.util.GsonHelper
import com.orhanobut.logger.Logger
import java.io.Serializable
import java.util.Locale

class ForgotPasswordActivity : BaseActivity<ActivityForgotPasswordBinding>() {
    /**
     * A single LoginViewModel is shared by the data binding, the click handlers, the property
     * callbacks and the countdown timer.
     */
    private val viewModel by lazy { LoginViewModel() }
    /**
     * The running timer is kept here so onDestroy can cancel it, because its callbacks write into
     * viewModel after each tick.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun setupWebView() {
        // Clearing the container first means a repeated send replaces the old captcha WebView
        // instead of stacking a second one.
        findViewById<FrameLayout>(R.id.layout).removeAllViews()
        val webView = WebView(this)
        // The WebView spans the full width at a fixed height of 52dp, with 16dp margins set just
        // below.
        findViewById<FrameLayout>(R.id.layout).addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 52f))
        (webView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        (webView.layoutParams as FrameLayout.LayoutParams).leftMargin = AppUtils.dpToPx(this, 16f)
        (webView.layoutParams as FrameLayout.LayoutParams).rightMargin = AppUtils.dpToPx(this, 16f)
        webView.settings?.useWideViewPort = true
        webView.settings?.loadWithOverviewMode = true
        // LOAD_NO_CACHE makes each captcha load fetch a fresh page, so a previously solved
        // challenge is not reused.
        webView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This closes the loading dialog that onPageStarted opened, so every page load
                // shows and then clears one spinner.
                closeLoadingDialog()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoadingDialog(CircleProgressDialog::class.java)
            }

            // Returning true after loading the URL itself keeps all navigation inside this
            // WebView. A null URL becomes an empty string.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url ?: "")
                return true
            }
        }

        webView.settings?.javaScriptEnabled = true
        // JavaScript must be enabled for the page to reach JsBridge under the name "webkit".
        webView.addJavascriptInterface(JsBridge(), "webkit")
        // The captcha page is a hash route on the session's web base URL.
        webView.loadUrl(AppSession.instance.getWebBaseUrl() + "#/hybrid/verification")
    }

    /**
     * to get sms code.
     */
    private fun sendCode(phone: String?) {
        currentFocus?.let { AppUtils.hideKeyboard(it) }

        // With the captcha flag on, the send waits for the captcha result. Otherwise
        // requestSmsCode is called directly with empty captcha fields.
        if (AppSession.instance.getConfig()?.sms?.captcha_check == 1) {
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast(this, getString(R.string.param_error))
                return
            }
            findViewById<View>(R.id.layout).visibility = View.VISIBLE
            setupWebView()
        } else {
            requestSmsCode(viewModel.password.get(), "", "", "", "")
        }

    }

    /**
     * Calls sendResetCaptcha with the phone and any captcha fields. An empty phone only shows a
     * toast, so no request is made.
     */
    private fun requestSmsCode(phone: String?, token: String?, sessionId: String?, sig: String?, scene: String?) {
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(this, getString(R.string.param_error))
            return
        }
        showLoadingDialog(CircleProgressDialog::class.java)
        val request = ApiRepository.instance
                .sendResetCaptcha(phone!!, token, sessionId, sig, scene)
        request.onSuccess { _ ->
            closeLoadingDialog()
            // 60 * 1000 = 60000 ms with a 1000 ms interval gives roughly 60 ticks before onFinish
            // re-enables the button.
            countDownTimer = CodeCountDownTimer(60 * 1000, 1000).start()
        }
        request.onError { error ->
            closeLoadingDialog()
            // 210: the server asks for captcha verification first
            if (error.code == 210) {
                // The flag is set before retrying, so the recursive sendCode takes the captcha
                // branch instead of requesting again directly.
                AppSession.instance.getConfig()?.sms?.captcha_check = 1
                sendCode(phone)
            } else {
                AppUtils.showToast(this, error.message)
            }
        }
        // subscribe() starts the request, and the returned disposable is handed to addDisposable.
        addDisposable(request.subscribe())
    }

    /**
     * Called with the JSON from the captcha page. The captcha container is hidden whether or not
     * data arrived.
     */
    fun onCaptchaVerified(data: String?) {
        findViewById<View>(R.id.layout).visibility = View.GONE
        if (TextUtils.isEmpty(data)) {
            AppUtils.showToast(this, "请重试")
        } else {
            // If parsing yields null, the safe calls pass null for all four captcha fields.
            val captcha = GsonHelper.fromJson(data!!, Captcha::class.java)
            requestSmsCode(viewModel.password.get(), captcha?.nc_token, captcha?.sessionid, captcha?.sig, captcha?.scene)
        }
    }

    private inner class JsBridge {

        @JavascriptInterface
        fun getSlideData(data: String) {
            Logger.i("H5调原生返回值：$data")
            this@ForgotPasswordActivity.runOnUiThread {
                onCaptchaVerified(data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1111 is the code used by both start() helpers. The confirm screen sets RESULT_OK only
        // after logging in with the new password, so this screen then closes too.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initIntentData() {
    }

    override fun onDestroy() {
        // Cancelling first stops pending ticks from updating viewModel after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_forgot_password
    }

    override fun initXmlModel() {
        // The title extra is optional and falls back to the forgot-password string. It is shown
        // through viewModel.confirmPassword.
        val title = intent.getStringExtra("title") ?: getString(R.string.forgot_password)
        viewModel.confirmPassword.set(title)
        // viewModel.phone holds the send-button label, which the timer later rewrites.
        viewModel.phone.set(getString(R.string.sms_code))
        viewModel.agreementClick = View.OnClickListener {
            resendCode(it)
        }
        viewModel.closeClick = View.OnClickListener {
            onNextClicked(it)
        }
        viewModel.password.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, proId: Int) {
                // The next button is enabled only when both the phone and the code are non-empty.
                // Both fields register the same check, so either edit re-evaluates it.
                viewModel.weiboEnabled.set(!TextUtils.isEmpty(viewModel.nickname.get()) &&
                        !TextUtils.isEmpty(viewModel.password.get()))
            }
        })
        viewModel.nickname.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, proId: Int) {
                viewModel.weiboEnabled.set(!TextUtils.isEmpty(viewModel.nickname.get()) &&
                        !TextUtils.isEmpty(viewModel.password.get()))
            }
        })
        getBinding()?.setViewModel(viewModel)
    }

    override fun initCustomView() {
        // Tapping the captcha container hides it and abandons that captcha attempt.
        findViewById<View>(R.id.layout).setOnClickListener { hideCaptcha(it) }
    }

    /**
     * to re-send.
     */
    private fun resendCode(v: View) {
        sendCode(viewModel.password.get())
    }

    private fun hideCaptcha(view: View) {
        findViewById<View>(R.id.layout).visibility = View.GONE
    }

    /**
     * The phone is checked before the code, so only the first missing field is reported.
     */
    private fun onNextClicked(v: View) {
        if (TextUtils.isEmpty(viewModel.password.get())) {
            AppUtils.showToast(this, getString(R.string.param_error))
            return
        }
        if (TextUtils.isEmpty(viewModel.nickname.get())) {
            AppUtils.showToast(this, getString(R.string.sms_code_error_empty))
            return
        }
        ForgotPasswordConfirmActivity.start(this, viewModel.password.get(), viewModel.nickname.get())
    }

    /**
     * Each tick disables resending and shows the remaining seconds. onFinish restores the plain
     * label and enables it again.
     */
    inner class CodeCountDownTimer(millis: Long, interval: Long) : CountDownTimer(millis, interval) {
        override fun onFinish() {
            viewModel.agreed.set(true)
            viewModel.phone.set(getString(R.string.sms_code))
        }

        override fun onTick(millisUntilFinished: Long) {
            viewModel.agreed.set(false)
            // Integer division truncates: 45300 ms left shows 45.
            viewModel.phone.set(String.format(Locale.getDefault(), getString(R.string.getCodeFormat), millisUntilFinished.toInt() / 1000))
        }
    }

    companion object {
        /**
         * A null activity does nothing. A null title matches no branch below and is simply left
         * out of the intent.
         */
        fun start(activity: Activity?, title: String? = null) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any?>>("title" to title)
                val intent = Intent(activity, ForgotPasswordActivity::class.java)
                for (param in params) {
                    when (val value = param.second) {
                        is String -> intent.putExtra(param.first, value)
                        is Int -> intent.putExtra(param.first, value)
                        is Double -> intent.putExtra(param.first, value)
                        is Float -> intent.putExtra(param.first, value)
                        is Boolean -> intent.putExtra(param.first, value)
                        is Serializable -> intent.putExtra(param.first, value)
                    }
                }
                activity.startActivityForResult(intent, 1111)
            }
        }
    }
}
