/*
 * Implements the settings screen. initXmlModel seeds a SettingViewModel from AppSession and the
 * app's version name, points each of its click listeners at a private handler here, and binds it
 * to the layout. The handlers open web pages and other activities, store the Wi-Fi preference, log
 * out, or check for updates. The update check shows a loading dialog, asks ApiRepository for
 * version info for the installed version, and then either routes the result through
 * onVersionLoaded or shows a toast; both paths close the dialog.
 */
package com.selvavio.liangdeng.module.setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.api.ApiRepository
import app.api.AppSession
import cn.jpush.android.api.JPushInterface
import com.selvavio.welridor.api.bean.VersionBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.app.App
import com.selvavio.liangdeng.app.Const
import com.selvavio.liangdeng.binding.ActivitySettingBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.module.login.ForgotPasswordActivity
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.selvavio.liangdeng.widget.dialog.UpdateDialogFragment
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import com.draroro.e.LoadResult
import com.draroro.util.getVersionName
import com.draroro.util.showToast
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Created lazily on its first access, which is in initXmlModel.
     */
    private val viewModel: SettingViewModel by lazy { SettingViewModel() }
    public override fun initCustomView() {}
    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initXmlModel() {
        viewModel.run {
            // Reflects whether a session is logged in, not a stored notification setting.
            notifyEnabled.set(AppSession.getInstance().isLoggedIn())
            // The Wi-Fi preference is stored as the string "1" or "0". Any other value, including
            // null, reads as off.
            wifiOn.set("1".equals(AppSession.getInstance().getWifi()))
            // For example, a version name of 2.3.0 is shown as "V2.3.0".
            version.set("V" + App.instance.getVersionName())


            // Each listener forwards the tapped view to the same-named private handler of this
            // activity.
            onWifiClick = View.OnClickListener { view:View -> onWifiClick(view) }
            onAboutClick = View.OnClickListener { view:View -> onAboutClick(view) }
            onUserAgreementClick = View.OnClickListener { view:View -> onUserAgreementClick(view)}
            onResetAccountClick = View.OnClickListener { view:View -> onResetAccountClick(view)}
            onPrivacyClick = View.OnClickListener { view:View -> onPrivacyClick(view)}
            onForgotPasswordClick = View.OnClickListener { view:View -> onForgotPasswordClick(view)}
            onAccountClick = View.OnClickListener { view:View -> onAccountClick(view)}
            onLogoutClick = View.OnClickListener { view:View -> onLogoutClick(view)}
            onCheckUpdateClick = View.OnClickListener { view:View -> onCheckUpdateClick(view)}
        }
        // The view model is attached only when binding is non-null.
        binding?.setViewModel(viewModel)
    }

    override fun getLayoutID() = R.layout.activity_setting

    override fun initIntentData() {}

    /**
     * 检测应用版本更新
     */
    private fun checkUpdate() {
        // If the package lookup throws, the empty string is still sent as the version.
        var version = ""
        try {
            version = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The dialog opens before the request, and showUpdateError and onVersionLoaded each close
        // it.
        showLoadingDialog(CircleProgressDialog::class.java)
        val loader = ApiRepository.getInstance().getVersion(version)
        loader.onSuccess { this.onVersionLoaded(it) }
        loader.onError { this.showUpdateError(it) }
        // Both handlers are attached before subscribe(), and the returned disposable is passed to
        // addDisposable.
        addDisposable(loader.subscribe())
    }

    private fun showUpdateError(error: LoadResult) {
        closeLoadingDialog()
        showToast(error.localizedMessage)
    }

    private fun onVersionLoaded(bean: VersionBean) {
        val url = bean.url
        val title = bean.title
        val note = bean.note
        val version = bean.version
        val grade = bean.grade
        //1不升级,2、3弹出升级对话框
        Logger.i("版本更新===标题：$title\n内容：$note\n版本：$version\n升级：$grade\n地址：$url\n")
        closeLoadingDialog()
        // Grade 1 gives a toast. Grade 2 or 3 opens the dialog only when url is non-empty, and it
        // passes grade through. Any other grade, or 2 or 3 with an empty url, does nothing
        // visible.
        when (grade) {
            1 -> {
                showToast("已是最新版本")
            }
            2, 3 -> if (!TextUtils.isEmpty(url)) {
                UpdateDialogFragment.getInstance(version, note, grade, url)
                        .show(supportFragmentManager, "Show")
            }
        }
    }

    /**
     * Saves the current wifiOn value with the same "1"/"0" encoding that initXmlModel reads.
     */
    private fun onWifiClick(view: View) {
        Logger.d("wifi:" + viewModel.wifiOn.get())
        if (viewModel.wifiOn.get()) {
            AppSession.getInstance().setWifi("1")
        } else {
            AppSession.getInstance().setWifi("0")
        }
    }

    private fun onAboutClick(view: View) {
        // Opens the about route with a single-space title.
        WebActivity.LAUNCHER.startWithBackHome(this, " ", "#/personal/about")
    }

    private fun onUserAgreementClick(view: View) {
        // Const.ROUTER_PROTOCOL_USER wins when it is non-empty. Otherwise the route comes from the
        // session config, and it is null if the config or its agreement is null.
        WebActivity.LAUNCHER.startZoomed(
            this,
            " ",
            if (TextUtils.isEmpty(Const.ROUTER_PROTOCOL_USER)) AppSession.getInstance().getConfig()?.agreement?.user_service else Const.ROUTER_PROTOCOL_USER
        )
    }

    private fun onResetAccountClick(view: View) {
        ResetAccountActivity.start(this)
    }

    /**
     * The same choice as the user agreement: Const.ROUTER_PROTOCOL when non-empty, else the
     * config's privacy route, which may be null.
     */
    private fun onPrivacyClick(view: View) {
        WebActivity.LAUNCHER.startZoomed(
            this,
            " ",
            if (TextUtils.isEmpty(Const.ROUTER_PROTOCOL)) AppSession.getInstance().getConfig()?.agreement?.user_privacy else Const.ROUTER_PROTOCOL
        )
    }

    private fun onForgotPasswordClick(view: View) {
        ForgotPasswordActivity.start(this, getString(R.string.action_reset_login_password))
    }

    private fun onAccountClick(view: View) {
        AccountActivity.start(this)
    }

    /**
     * The push alias is removed, the token cleared and LoginEvent posted (the main screen logs the
     * video-call session out) before the login screen opens. finish() keeps Back from returning to
     * settings.
     */
    private fun onLogoutClick(view: View) {
        JPushInterface.deleteAlias(App.instance, 0)
        AppSession.getInstance().clearToken()
        EventBus.getDefault().post(LoginEvent())
        LoginActivity.start(this)
        finish()
    }

    private fun onCheckUpdateClick(view: View) {
        checkUpdate()
    }

    companion object {
        /**
         * A null activity starts nothing.
         */
        fun start(activity: Activity?) {
            activity?.apply {
                val intent = Intent(this, SettingActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
