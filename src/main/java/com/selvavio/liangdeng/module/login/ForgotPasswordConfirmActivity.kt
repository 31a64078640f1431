/*
 * Runs the second step of a password reset: it receives the phone and SMS code from
 * ForgotPasswordActivity and asks for the new password twice. The two entries are held in
 * verifyCode and inviteCode. Once they match, it calls resetPassword and, on success, logs in with
 * the new password. A successful login posts a LoginEvent and finishes with RESULT_OK, which makes
 * the first screen finish as well. A failed login only shows a toast and finishes without a
 * result.
 */
package com.selvavio.liangdeng.module.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.Observable
import app.api.ApiRepository
import com.welridor.video.R
import com.selvavio.liangdeng.binding.ActivityForgotPasswordConfirmBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import com.draroro.util.AppUtils
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class ForgotPasswordConfirmActivity : BaseActivity<ActivityForgotPasswordConfirmBinding>() {
    private val viewModel by lazy { LoginViewModel() }

    /**
     * All three values must be non-null, because each !! throws on null. The loading dialog opened
     * here stays up across both the reset and the login request.
     */
    private fun submitReset(phone: String?, smsCode: String?, newPassword: String?) {
        currentFocus?.let { AppUtils.hideKeyboard(it) }
        showLoadingDialog(CircleProgressDialog::class.java)
        val request = ApiRepository.instance
                .resetPassword(phone!!, newPassword!!, smsCode!!)
        request.onSuccess { data ->
            loginWithNewPassword(phone, newPassword, data)
        }
        request.onError { error ->
            closeLoadingDialog()
            AppUtils.showToast(this, error?.message)
        }
        addDisposable(request.subscribe())
    }

    /**
     * Signs in with the just-set password. Both outcomes close the dialog opened in submitReset.
     */
    private fun loginWithNewPassword(phone: String, password: String, data: Any?) {
        val request = ApiRepository.instance
                .loginWithPassword(phone, password)
        request.onSuccess { _ ->
            closeLoadingDialog()
            EventBus.getDefault().post(LoginEvent())
            setResult(Activity.RESULT_OK)
            finish()
        }
        request.onError { _ ->
            closeLoadingDialog()
            AppUtils.showToast(this, getString(R.string.account_pwd_error))
            // Finishing without setResult leaves the caller's result as canceled, so
            // ForgotPasswordActivity stays open.
            finish()
        }
        addDisposable(request.subscribe())
    }

    override fun initIntentData() {
    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_forgot_password_confirm
    }

    override fun initXmlModel() {
        // The keys match the extras written by start(). The phone goes into viewModel.password and
        // the code into viewModel.nickname.
        viewModel.password.set(intent.getStringExtra("phone"))
        viewModel.nickname.set(intent.getStringExtra("smsCode"))

        viewModel.verifyCode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, proId: Int) {
                // The confirm button is enabled only when both password entries are non-empty.
                // Either field's change re-runs the check.
                viewModel.wechatEnabled.set(!TextUtils.isEmpty(viewModel.verifyCode.get()) &&
                        !TextUtils.isEmpty(viewModel.inviteCode.get()))
            }
        })
        viewModel.inviteCode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, proId: Int) {
                viewModel.wechatEnabled.set(!TextUtils.isEmpty(viewModel.verifyCode.get()) &&
                        !TextUtils.isEmpty(viewModel.inviteCode.get()))
            }
        })

        viewModel.loginClick = View.OnClickListener {
            onConfirmClicked(it)
        }

        getBinding()?.setViewModel(viewModel)
    }

    private fun onConfirmClicked(v: View) {
        if (TextUtils.isEmpty(viewModel.verifyCode.get())) {
            AppUtils.showToast(this, getString(R.string.pwd_plh))
            return
        }
        // Kotlin != compares string contents, so only differing text is rejected. For example,
        // "abc1" and "abc2" fail here.
        if (viewModel.verifyCode.get() != viewModel.inviteCode.get()) {
            AppUtils.showToast(this, "两次密码输入不一致")
            return
        }
        // Arguments are passed in the order phone, SMS code, new password.
        submitReset(viewModel.password.get(), viewModel.nickname.get(), viewModel.verifyCode.get())
    }

    override fun initCustomView() {

    }

    companion object {
        fun start(activity: Activity?, phone: String?, smsCode: String?) {
            if (activity != null) {
                // A null phone or smsCode matches no type branch, so that extra is omitted and
                // arrives as null in initXmlModel.
                val params = arrayOf<Pair<String, Any?>>("phone" to phone, "smsCode" to smsCode)
                val intent = Intent(activity, ForgotPasswordConfirmActivity::class.java)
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
                // Request code 1111 is what ForgotPasswordActivity.onActivityResult checks.
                activity.startActivityForResult(intent, 1111)
            }
        }
    }
}
