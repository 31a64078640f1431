/*
 * Runs phone sign-up: the bound LoginViewModel's click listeners start the SMS request, open the
 * agreement pages or submit the form. An SMS code is requested through sendSmsCode, either
 * directly or after a slider captcha that initWebView shows inside R.id.layout and that JsBridge
 * reports back through onCaptchaVerified. On success SmsActivity is opened, and the code it
 * returns arrives in onActivityResult and is stored in viewModel.nickname. submitRegistration then
 * registers and logs in with the same credentials. The session config flag sms.captcha_check,
 * which sendSmsCode can turn on, decides whether the captcha step is shown.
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
import android.widget.FrameLayout
import com.welridor.video.R
import com.selvavio.welridor.entity.Captcha
import com.selvavio.liangdeng.app.Const
import com.selvavio.liangdeng.binding.ActivityRegisterBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel
import com.selvavio.liangdeng.module.web.WebViewActivity
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import com.draroro.util.AppUtils
import com.draroro.util.GsonHelper
import com.orhanobut.logger.Logger
import app.api.ApiRepository
import app.api.AppSession
import org.greenrobot.eventbus.EventBus

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {

    private val viewModel by lazy { LoginViewModel() }

    override fun getLayoutID(): Int = R.layout.activity_register

    override fun initIntentData() {}

    override fun initCustomView() {
        // Tapping the captcha overlay container dismisses it without verifying.
        findViewById<View>(R.id.layout).setOnClickListener { hideCaptcha(it) }
    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initXmlModel() {
        viewModel.phone.set(getString(R.string.phone))
        // Each listener is wired to the handler named in its lambda, so agreementClick starts the
        // SMS request and privacyClick submits the form.
        viewModel.agreementClick = View.OnClickListener { onCaptchaClick(it) }
        viewModel.privacyClick = View.OnClickListener { onSubmitClick(it) }
        viewModel.registerClick = View.OnClickListener { onUserAgreementClick(it) }
        viewModel.forgetClick = View.OnClickListener { onPrivacyClick(it) }
        viewModel.serviceClick = View.OnClickListener { onRegAgreementClick(it) }
        viewModel.weiboClick = View.OnClickListener { onBackClick(it) }
        binding?.setViewModel(viewModel)
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    private fun onRegAgreementClick(v: View?) {
        // Falls back to an empty URL when no config or agreement is loaded.
        WebViewActivity.startWithBackHome(this, " ", AppSession.getInstance().getConfig()?.agreement?.user_reg ?: "")
    }

    private fun onPrivacyClick(v: View?) {
        // The constant wins when it is non-empty; the config URL is used only as the fallback.
        val link = Const.ROUTER_PROTOCOL
        if (TextUtils.isEmpty(link)) {
            WebViewActivity.startWithBackHome(this, " ", AppSession.getInstance().getConfig()?.agreement?.user_privacy)
        } else {
            WebViewActivity.startWithBackHome(this, " ", link)
        }
    }

    private fun onUserAgreementClick(v: View?) {
        val link = Const.ROUTER_PROTOCOL_USER
        if (TextUtils.isEmpty(link)) {
            WebViewActivity.startWithBackHome(this, " ", AppSession.getInstance().getConfig()?.agreement?.user_service)
        } else {
            WebViewActivity.startWithBackHome(this, " ", link)
        }
    }

    private fun onSubmitClick(v: View?) {
        val props = viewModel
        // Arguments are positional: password as phone, nickname (holding the SMS code after
        // onActivityResult) as code, verifyCode as password, inviteCode as repeatPassword and
        // areaCode as name.
        submitRegistration(
                props.password.get(),
                props.nickname.get(),
                props.verifyCode.get(),
                props.inviteCode.get(),
                props.areaCode.get())
    }

    private fun onCaptchaClick(v: View?) {
        // The viewModel.password value is what this flow treats as the phone number.
        checkCaptchaAndRegister(viewModel.password.get())
    }

    private fun sendSmsCode(phone: String?, token: String?, sessionId: String?, sig: String?, scene: String?) {
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(this, getString(R.string.phone_must_input))
            return
        }
        showLoadingDialog(CircleProgressDialog::class.java)

        // Handlers are attached before subscribe, and the disposable goes to addDisposable.
        val request = ApiRepository.getInstance().sendRegisterCaptcha(phone!!, token, sessionId, sig, scene)
        request.onSuccess { res ->
            closeLoadingDialog()
            // The extra passed as "phone" to SmsActivity is what it shows masked.
            SmsActivity.start(this, viewModel.password.get() ?: "")
        }
        request.onError { res ->
            closeLoadingDialog()
            when (res.code) {
                // The server requires a captcha check before it sends the code
                210 -> {
                    AppSession.getInstance().getConfig()?.sms?.captcha_check = 1
                    // With the flag now 1, this call opens the captcha rather than calling
                    // sendSmsCode again, so a repeated 210 cannot loop.
                    checkCaptchaAndRegister(phone)
                }
                else -> {
                    AppUtils.showToast(this, res?.message)
                }
            }
        }
        addDisposable(request.subscribe())
    }

    /**
     * Each empty field stops with its own toast before any network call; checks run in parameter
     * order, then the equality and agreement checks.
     */
    private fun submitRegistration(phone: String?, code: String?, password: String?, repeatPassword: String?, name: String?) {
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(this, getString(R.string.phone_must_input))
            return
        }
        if (TextUtils.isEmpty(code)) {
            AppUtils.showToast(this, getString(R.string.nickname_must_input))
            return
        }
        if (TextUtils.isEmpty(password)) {
            AppUtils.showToast(this, getString(R.string.verifyCode_must_input))
            return
        }
        if (TextUtils.isEmpty(repeatPassword)) {
            AppUtils.showToast(this, getString(R.string.invite_code_must_input))
            return
        }

        // Example: password "abc" and repeatPassword "abd" give the mismatch toast and no request.
        if (!password.equals(repeatPassword)) {
            AppUtils.showToast(this, getString(R.string.invate_error_tip))
            return
        }

        // viewModel.loading must be true here, otherwise the agreement toast is shown.
        if (!viewModel.loading.get()) {
            AppUtils.showToast(this, getString(R.string.read_and_agree_the_cz_agreement))
            return
        }

        currentFocus?.let { AppUtils.hideKeyboard(it) }
        showLoadingDialog(CircleProgressDialog::class.java)

        // An absent name is sent as an empty string.
        val request = ApiRepository.getInstance().register(phone!!, code!!, password!!, name ?: "")
        request.onSuccess { res ->
            // Log in right away with the new account
            val loginRequest = ApiRepository.getInstance().loginWithPassword(phone, password)
            loginRequest.onSuccess { result ->
                closeLoadingDialog()
                EventBus.getDefault().post(LoginEvent())
                setResult(Activity.RESULT_OK)
                finish()
            }
            // If login fails after a successful registration, the screen still closes, but without
            // RESULT_OK or a LoginEvent.
            loginRequest.onError { error ->
                closeLoadingDialog()
                AppUtils.showToast(this, getString(R.string.register_success))
                finish()
            }
            addDisposable(loginRequest.subscribe())
        }
        request.onError { error ->
            closeLoadingDialog()
            AppUtils.showToast(this, error?.message)
        }
        addDisposable(request.subscribe())
    }

    private fun checkCaptchaAndRegister(phone: String?) {
        currentFocus?.let { AppUtils.hideKeyboard(it) }
        // True only when the config exists and its flag equals 1; a missing config sends the code
        // without a captcha.
        val needCaptchaCheck = AppSession.getInstance().getConfig()?.sms?.captcha_check == 1
        if (needCaptchaCheck) {
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast(this, getString(R.string.phone_must_input))
                return
            }
            findViewById<View>(R.id.layout).visibility = View.VISIBLE
            initWebView()
        } else {
            // The phone argument is not used here; the number is reread from viewModel.password
            // and all captcha fields are empty.
            sendSmsCode(viewModel.password.get(), "", "", "", "")
        }
    }

    private fun hideCaptcha(v: View?) {
        findViewById<View>(R.id.layout).visibility = View.GONE
    }

    private fun initWebView() {
        // Clearing first keeps repeated captcha attempts from stacking WebViews in the container.
        findViewById<FrameLayout>(R.id.layout).removeAllViews()
        val webView = WebView(this)
        // The WebView is 52dp tall, centered, with 16dp side margins set through its FrameLayout
        // params.
        findViewById<FrameLayout>(R.id.layout).addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 52f))
        val lp = webView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        lp.leftMargin = AppUtils.dpToPx(this, 16f)
        lp.rightMargin = AppUtils.dpToPx(this, 16f)
        webView.settings?.useWideViewPort = true
        webView.settings?.loadWithOverviewMode = true
        // No caching so each attempt loads a fresh verification page.
        webView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                closeLoadingDialog()
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading dialog spans each page load and is closed in onPageFinished.
                showLoadingDialog(CircleProgressDialog::class.java)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Every navigation stays inside this WebView instead of going to an external
                // browser.
                view.loadUrl(url ?: "")
                return true
            }
        }
        webView.settings?.javaScriptEnabled = true
        // The page calls getSlideData through the JavaScript object name "webkit".
        webView.addJavascriptInterface(JsBridge(), "webkit")
        webView.loadUrl(AppSession.getInstance().getWebBaseUrl() + "#/hybrid/verification")
    }

    // Receives the slider captcha result from the verification page
    private inner class JsBridge {
        @JavascriptInterface
        fun getSlideData(data: String) {
            Logger.i("H5调原生返回值：" + data)
            // JavascriptInterface methods run off the main thread, so view changes are posted to
            // the UI thread.
            this@RegisterActivity.runOnUiThread { this@RegisterActivity.onCaptchaVerified(data) }
        }
    }

    fun onCaptchaVerified(data: String?) {
        findViewById<View>(R.id.layout).visibility = View.GONE
        if (TextUtils.isEmpty(data)) {
            AppUtils.showToast(this, "请重试")
        } else {
            // If parsing yields null, the safe calls pass null for every captcha field.
            val captcha = GsonHelper.fromJson(data!!, Captcha::class.java)
            sendSmsCode(viewModel.password.get(), captcha?.nc_token, captcha?.sessionid, captcha?.sig, captcha?.scene)
        }
    }

    companion object {

        fun start(activity: Activity?) {
            // 1111 matches the request code checked in onActivityResult.
            activity?.startActivityForResult(Intent(activity, RegisterActivity::class.java), 1111)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1111 is the request code used by start here and by SmsActivity.start; the "sms" extra
        // is the code from finishWithSms.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            viewModel.nickname.set(data?.getStringExtra("sms") ?: "")
            // qqEnabled is turned on only after a code has come back.
            viewModel.qqEnabled.set(true)
        }
    }
}
