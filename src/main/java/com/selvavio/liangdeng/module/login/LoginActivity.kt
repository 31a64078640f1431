/*
 * Runs the phone login screen. Account changes toggle whether the login button is enabled. The
 * login click validates the phone and agreement state, then either hands off to SMS confirmation
 * or sends a password login through send. loggedIn is the one place that broadcasts LoginEvent and
 * closes with RESULT_OK. onActivityResult closes this screen when one of the screens it started
 * reports success.
 */
package com.selvavio.liangdeng.module.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.Observable
import app.api.ApiRepository
import app.api.AppSession
import com.draroro.base.BaseActivity
import com.draroro.e.ConfigLoader
import com.draroro.util.AppUtils
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.app.Const
import com.selvavio.liangdeng.binding.ActivityLoginBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel
import com.selvavio.liangdeng.module.web.WebViewActivity
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import org.greenrobot.eventbus.EventBus

/**
 * The login entry screen (activity_login): phone and password. With the password left empty the
 * login button opens LoginSmsConfirmActivity, which sends the SMS code (through its slider when a
 * captcha is required); otherwise it logs in by password. Fields: account = phone, password,
 * codeMode = login button enabled, loading = agreement checked; clicks: wechatClick = login,
 * registerClick, forgetClick, phoneClick = user agreement, qqClick = privacy policy.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Created lazily on first use in initXmlModel and then bound to the layout. Every click and
     * check reads this same instance.
     */
    private val viewModel by lazy { LoginViewModel() }

    override fun getLayoutID() = R.layout.activity_login

    override fun initIntentData() {}

    override fun initXmlModel() {
        // Recomputed on every account change: exactly 11 characters enables the button. For
        // example, a 10-character entry gives false, 11 gives true, and 12 gives false again. A
        // null account also gives false.
        viewModel.account.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                viewModel.codeMode.set(viewModel.account.get()?.length == 11)
            }
        })
        viewModel.wechatClick = View.OnClickListener { onLoginClick() }
        viewModel.registerClick = View.OnClickListener { RegisterActivity.start(this) }
        viewModel.forgetClick = View.OnClickListener { ForgotPasswordActivity.start(this) }
        // The route constant is used first. The configured agreement link is used only when the
        // constant is empty.
        viewModel.phoneClick = View.OnClickListener { openLink(Const.ROUTER_PROTOCOL_USER, AppSession.getInstance().getConfig()?.agreement?.user_service) }
        viewModel.qqClick = View.OnClickListener { openLink(Const.ROUTER_PROTOCOL, AppSession.getInstance().getConfig()?.agreement?.user_privacy) }
        getBinding()?.setViewModel(viewModel)
    }

    override fun initCustomView() {}

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so in either case the configured value
     * is passed on, even if it is itself null.
     */
    private fun openLink(link: String?, configured: String?) {
        WebViewActivity.startWithBackHome(this, " ", if (TextUtils.isEmpty(link)) configured else link)
    }

    /**
     * The checks run in this order: phone present, then agreement accepted (the loading flag),
     * then keyboard hidden, then the branch on password. The phone length is not checked here.
     */
    private fun onLoginClick() {
        val phone = viewModel.account.get() ?: ""
        val password = viewModel.password.get() ?: ""
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(this, getString(R.string.phone_must_input))
            return
        }
        if (!viewModel.loading.get()) {
            AppUtils.showToast(this, getString(R.string.read_and_agree_the_cz_agreement))
            return
        }
        currentFocus?.let { AppUtils.hideKeyboard(it) }
        if (TextUtils.isEmpty(password)) {
            LoginSmsConfirmActivity.start(this, phone)
        } else {
            send(ApiRepository.getInstance().loginWithPassword(phone, password)) { loggedIn() }
        }
    }

    /**
     * The progress dialog opens before subscribe and is closed on both success and error. done
     * runs only on success, and an error only shows its message as a toast.
     */
    private fun send(request: ConfigLoader<Any>, done: () -> Unit) {
        showLoadingDialog(CircleProgressDialog::class.java)
        request.onSuccess {
            closeLoadingDialog()
            done()
        }
        request.onError {
            closeLoadingDialog()
            AppUtils.showToast(this, it.message)
        }
        addDisposable(request.subscribe())
    }

    /**
     * Posts LoginEvent first, then sets RESULT_OK and finishes, so listeners learn of the login
     * even if the caller ignores the result.
     */
    private fun loggedIn() {
        EventBus.getDefault().post(LoginEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three screens answer 1111 with RESULT_OK once logged in. Register and reset post
        // LoginEvent themselves and return no data; the SMS confirm screen returns its intent.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // With data present, loggedIn also posts LoginEvent. Without data, only the result is
            // set, so no second event is posted.
            if (data != null) {
                loggedIn()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        /**
         * Uses plain startActivity, so the caller never receives this screen's RESULT_OK. A null
         * activity does nothing.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
