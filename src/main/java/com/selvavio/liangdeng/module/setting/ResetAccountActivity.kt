/*
 * Runs the account-closure flow: after a confirm alert, a DeleteAccountDialog bound to a shared
 * SettingItemViewModel lets the user request an SMS code and then submit it. Requesting a code
 * either goes straight to sendSmsCode or, when the cached config's sms.captcha_check is 1, first
 * shows a slider page in a WebView. That page's JS bridge hands its result to onSlideVerified,
 * which then sends the code. A successful send starts a 60-second countdown that disables and
 * relabels the resend control through the view model. Submitting calls closeAccount, and on
 * success the session is cleared and the login screen opened.
 */
package com.selvavio.liangdeng.module.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiRepository
import app.api.AppSession
import cn.jpush.android.api.JPushInterface
import com.selvavio.welridor.entity.Captcha
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.app.App
import com.selvavio.liangdeng.binding.TwoButtonBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.setting.viewmodel.SettingItemViewModel
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.selvavio.liangdeng.widget.dialog.DeleteAccountDialog
import com.draroro.base.BaseActivity
import com.draroro.util.AppUtils
import com.draroro.util.GsonHelper
import com.orhanobut.logger.Logger
import com.wang.avi.R.string
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class ResetAccountActivity : BaseActivity<TwoButtonBinding>() {
    override fun getLayoutID(): Int {
        return R.layout.activity_reset_account
    }

    /**
     * Created only when the user confirms the alert; until then the null-safe calls in
     * requestCode, onSlideVerified and loadCaptchaWebView leave the dialog untouched.
     */
    private var deleteDialog: DeleteAccountDialog? = null
    /**
     * Held so that onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Shared by the dialog layout and this activity: text holds the raw account, title the masked
     * account, subtitle the resend label, checked whether resend is enabled, and hint is read as
     * the code to submit.
     */
    val viewModel = SettingItemViewModel()

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadCaptchaWebView() {
        val dialogLayout = deleteDialog?.layout
        // The container is cleared first, so repeated requests leave only one slider page in the
        // dialog.
        dialogLayout?.removeAllViews()
        val webView = WebView(this@ResetAccountActivity)
        // The WebView is 52dp tall, pinned to the bottom with 16dp side margins and a 25dp bottom
        // margin; the casts below rely on the container giving its children
        // FrameLayout.LayoutParams.
        dialogLayout?.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this@ResetAccountActivity, 52f))
        (webView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        (webView.layoutParams as FrameLayout.LayoutParams).leftMargin = AppUtils.dpToPx(this@ResetAccountActivity, 16f)
        (webView.layoutParams as FrameLayout.LayoutParams).rightMargin = AppUtils.dpToPx(this@ResetAccountActivity, 16f)
        (webView.layoutParams as FrameLayout.LayoutParams).bottomMargin = AppUtils.dpToPx(this@ResetAccountActivity, 25f)
        webView.settings?.useWideViewPort = true
        webView.settings?.loadWithOverviewMode = true
        // With no caching, each load fetches the verification page fresh.
        webView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                closeLoadingDialog()
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
            // Every navigation stays inside this WebView instead of opening elsewhere; a null URL
            // loads an empty string.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url ?: "")
                return true
            }
        }
        webView.settings?.javaScriptEnabled = true
        // The page reaches getSlideData through the global JavaScript name webkit, which works
        // only because JavaScript is enabled just above.
        webView.addJavascriptInterface(SlideJsBridge(), "webkit")
        webView.loadUrl(AppSession.instance.getWebBaseUrl() + "#/hybrid/verification")
    }

    private inner class SlideJsBridge {
        @JavascriptInterface
        fun getSlideData(data: String) {
            Logger.i("H5调原生返回值：${data}")
            runOnUiThread {
                onSlideVerified(data)
            }
        }
    }

    private fun requestCode(account: String?) {
        currentFocus?.let { AppUtils.hideKeyboard(it) }
        // The flag is read from the cached config on every call, so when sendSmsCode's error path
        // sets it, the next call takes the slider branch.
        val captchaCheck = (AppSession.instance.getConfig())?.sms?.captcha_check == 1
        if (captchaCheck) {
            if (TextUtils.isEmpty(account)) {
                AppUtils.showToast(this@ResetAccountActivity, getString(R.string.hint_account))
                return
            }
            deleteDialog?.setLayoutVisible(true)
            loadCaptchaWebView()
        } else {
            // Without a captcha, the four token fields are sent as empty strings.
            sendSmsCode(account, "", "", "", "")
        }
    }

    /** 滑块验证结果回调，由 JS 接口在主线程调用。 */
    fun onSlideVerified(codeJson: String?) {
        // The slider container is hidden whatever the result; an empty payload only shows a retry
        // toast and sends nothing.
        deleteDialog?.setLayoutVisible(false)
        if (TextUtils.isEmpty(codeJson)) {
            AppUtils.showToast(this@ResetAccountActivity, "请重试")
        } else {
            // The JSON is mapped onto Captcha, whose nc_token, sessionid, sig and scene become the
            // token arguments; each is null if parsing yields null.
            val data: Captcha? = GsonHelper.fromJson(codeJson!!, Captcha::class.java)
            // The account comes from viewModel.text, which was set when the agree button was
            // clicked.
            sendSmsCode(viewModel.text, data?.nc_token, data?.sessionid, data?.sig, data?.scene)
        }
    }

    /** 发送注销验证码 */
    private fun sendSmsCode(account: String?, ncToken: String?, sessionId: String?, sig: String?, scene: String?) {
        if (TextUtils.isEmpty(account)) {
            AppUtils.showToast(this@ResetAccountActivity, getString(R.string.hint_account))
            return
        }
        showLoadingDialog(CircleProgressDialog::class.java)
        val request = ApiRepository.instance.sendCloseCaptcha(account!!, ncToken, sessionId, sig, scene)
        request.onSuccess {
            closeLoadingDialog()
            // 60000 ms at a 1000 ms interval gives about sixty ticks before onFinish.
            countDownTimer = CaptchaCountDownTimer(60000, 1000)
            countDownTimer?.start()
        }
        request.onError { error ->
            closeLoadingDialog()
            // On error code 210, captcha_check is set to 1 in the cached config and requestCode
            // runs again, this time through the slider branch; any other error only shows its
            // message.
            if (error.code == 210) {
                AppSession.instance.getConfig()?.sms?.captcha_check = 1
                requestCode(account)
            } else {
                AppUtils.showToast(this@ResetAccountActivity, error?.message)
            }
        }
        // The handlers are attached before subscribe(), and the returned disposable is handed to
        // the base class.
        addDisposable(request.subscribe())
    }

    inner class CaptchaCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Each tick disables resend and shows the whole seconds left; for example, 45300 ms
         * becomes 45 through integer division.
         */
        override fun onTick(millisUntilFinished: Long) {
            viewModel.checked.set(false)
            viewModel.subtitle.set(String.format(Locale.getDefault(), getString(R.string.getCodeFormat), millisUntilFinished.toInt() / 1000))
        }
        /**
         * At the end, resend is enabled again and the label goes back to the plain request-code
         * text.
         */
        override fun onFinish() {
            viewModel.checked.set(true)
            viewModel.subtitle.set(getString(R.string.title_code))
        }
    }

    private fun deleteAccount(account: String?) {
        if (TextUtils.isEmpty(account)) {
            // An empty code shows the enter-code hint, and no request is sent.
            AppUtils.showToast(this@ResetAccountActivity, getString(R.string.hint_code))
            return
        }
        showLoadingDialog()
        val request = ApiRepository.instance.closeAccount(account)
        request.onSuccess {
            closeLoadingDialog()
            AppUtils.showToast(this@ResetAccountActivity, getString(R.string.tips_success))
            // The alias is removed, the token cleared and LoginEvent posted (the main screen logs
            // the video-call session out) before the login screen opens, so it starts signed out.
            JPushInterface.deleteAlias(App.instance, 0)
            AppSession.instance.clearToken()
            EventBus.getDefault().post(LoginEvent())
            LoginActivity.start(this@ResetAccountActivity)
            // The screen is finished, so going back from login does not return here.
            finish()
        }
        request.onError { error ->
            closeLoadingDialog()
            AppUtils.showToast(this@ResetAccountActivity, error.localizedMessage)
        }
        addDisposable(request.subscribe())
    }

    override fun initCustomView() {
        findViewById<TextView>(R.id.titleDes).text = "申请注销" + getString(string.app_name) + "账号"
        val message = "账户注销后，会解除与" + getString(string.app_name) + "其他关联APP的绑定关系，并同步注销，清空对应APP下的账户所有相关信息，不可恢复。"
        findViewById<TextView>(R.id.third).text = message
        val confirm = findViewById<Button>(R.id.agree)
        // The alert's show() does not block, so the view model below is filled in before the user
        // answers.
        confirm.setOnClickListener {
            AlertDialog.Builder(this@ResetAccountActivity)
                    .setTitle("注销账号")
                    .setMessage("您确认注销账号吗？")
                    .setPositiveButton("确认") { _: DialogInterface?, _: Int ->
                        deleteDialog = DeleteAccountDialog(this@ResetAccountActivity).setXmlModel(viewModel)
                        deleteDialog?.show()
                    }
                    .setNegativeButton("取消") { _: DialogInterface?, _: Int -> }
                    .show()
            // The first stored login credential is used as the account.
            viewModel.text = AppSession.instance.getLoginCredentials()[0]
            // The first three characters and everything from index 7 are kept; for example,
            // 13812345678 becomes 138****5678.
            viewModel.title.set(viewModel.text.substring(0, 3) + "****" + viewModel.text.substring(7))
            viewModel.subtitle.set(getString(R.string.title_code))
            // In the dialog, the back-click binding requests a code and the item-click binding
            // submits the code read from hint.
            viewModel.onBackClick = View.OnClickListener { requestCode(viewModel.text) }
            viewModel.onItemClick = View.OnClickListener { deleteAccount(viewModel.hint.get()) }
        }
        findViewById<Button>(R.id.cancel).setOnClickListener {
            finish()
        }
    }

    override fun initIntentData() {
    }

    override fun onDestroy() {
        // Cancelling stops the ticks from updating the view model once the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun initXmlModel() {
    }

    companion object {
        /**
         * A null activity starts nothing.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, ResetAccountActivity::class.java))
        }
    }
}
