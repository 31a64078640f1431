/*
 * Shows the agreement text as a standalone screen and turns the user-agreement and privacy titles
 * inside it into tappable links. Each link opens a web page from its Const route, or from the
 * stored config's agreement when the route is empty. Agreeing marks the notice shown, starts
 * SplashActivity and finishes; declining asks for confirmation before it can end the process.
 */
package com.selvavio.liangdeng.module.splash

import android.os.Process
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.api.AppSession
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.app.Const
import com.selvavio.liangdeng.binding.DialogActionsBinding
import com.selvavio.liangdeng.module.web.WebViewActivity
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils

class ToastActivity : BaseActivity<DialogActionsBinding>() {

    override fun getLayoutID(): Int {
        return R.layout.activity_toast
    }

    override fun initIntentData() {

    }

    override fun initCustomView() {
        val userProtocol = getString(R.string.user_protocol)
        val privacy = getString(R.string.privacy_protocol)
        val s = getString(R.string.app_protocol)
        var builder = SpannableStringBuilder()
        builder.append(s)
        //用户协议
        var start = s.indexOf(userProtocol)
        // indexOf gives only the first match, so only that occurrence becomes a link; -1 means the
        // title is missing from the text and no span is set.
        if (start != -1) {
            // The span covers start up to but not including start plus the title length. Example:
            // a six-character title found at index 5 covers indices 5 to 10.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // An empty route falls back to the config's user_service link, which is null
                    // when no config is stored.
                    val url = Const.ROUTER_PROTOCOL_USER
                    if (TextUtils.isEmpty(url)) {
                        val defaultUrl =
                            AppSession.getInstance().getConfig()?.agreement?.user_service
                        WebViewActivity.startWithBackHome(this@ToastActivity, " ", defaultUrl)
                    } else {
                        WebViewActivity.startWithBackHome(this@ToastActivity, " ", url)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Links are drawn in toastColor, with the underline and shadow removed.
                    ds.color = ContextCompat.getColor(this@ToastActivity, R.color.toastColor)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, start, start + userProtocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        //隐私协议
        start = s.indexOf(privacy)
        if (start != -1) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The privacy link falls back to user_privacy in the same way.
                    val url = Const.ROUTER_PROTOCOL
                    if (TextUtils.isEmpty(url)) {
                        val defaultUrl =
                            AppSession.getInstance().getConfig()?.agreement?.user_privacy
                        WebViewActivity.startWithBackHome(this@ToastActivity, " ", defaultUrl)
                    } else {
                        WebViewActivity.startWithBackHome(this@ToastActivity, " ", url)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@ToastActivity, R.color.toastColor)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, start, start + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val appProtocol: TextView = findViewById(R.id.appProtocol)
        // Sets the background shown behind a link while it is pressed.
        appProtocol.highlightColor = ContextCompat.getColor(this, R.color.line)
        appProtocol.text = builder
        //内容显示跳转
        appProtocol.movementMethod = LinkMovementMethod.getInstance()

        findViewById<Button>(R.id.agree).setOnClickListener {
            // Once marked, SplashActivity skips its own privacy dialog and goes straight to
            // initData.
            AppSession.getInstance().markToastShown()
            SplashActivity.start(this@ToastActivity)
            finish()
        }
        findViewById<Button>(R.id.agreeNO).setOnClickListener {
            // The "view agreement" button only closes the alert, so the user stays on this screen
            // and can read or agree.
            AlertDialog.Builder(this)
                .setTitle("您需要同意相关协议才能继续使用" + getString(R.string.app_name))
                .setMessage("若您不同意，很遗憾我们将无法为您提供服务。")
                .setPositiveButton("查看协议") { dialogInterface, i ->
                }.setNegativeButton("退出应用") { dialogInterface, i ->
                    finish()
                    // Exits without marking the notice shown, so the agreement is asked for again
                    // on the next launch.
                    Process.killProcess(Process.myPid())
                    System.exit(0)
                }.show()
        }
    }

    override fun initXmlModel() {

    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

}
