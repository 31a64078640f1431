/*
 * Hosts a WebFragment built from the URL, title and zoom flag in the launching Intent. It wraps
 * the fragment with a toolbar under a transparent status bar, an optional share menu and a
 * floating player view. Back presses and activity results are forwarded to the fragment, and
 * setShareBean makes the share item appear by rebuilding the menu. A login event, once the session
 * reports logged in, rebuilds the fragment from the same extras. EventBus and PlayerManager
 * registration happens in onCreate and is undone in onDestroy.
 */
package com.selvavio.liangdeng.module.web

import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.welridor.video.R
import com.selvavio.welridor.api.bean.ShareBean
import com.selvavio.liangdeng.audio.FloatViewHost
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.binding.ButtonBarBaseBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.module.home.BaseMainActivity
import com.selvavio.liangdeng.widget.dialog.BottomShareDialog
import com.selvavio.liangdeng.wxshare.AssetReader
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import app.api.AppSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class WebActivity : BaseActivity<ButtonBarBaseBinding>(), FloatViewHost {

    /**
     * Only stored and returned through the FloatViewHost overrides below.
     */
    private var floatView: View? = null
    /**
     * Tracks the fragment currently in R.id.container; it is swapped on login so back and result
     * forwarding reach the live one.
     */
    private var webFragment: WebFragment? = null
    /**
     * Null until setShareBean runs; while null the menu has no share item and item selections do
     * nothing.
     */
    private var shareBean: ShareBean? = null

    override fun getFloatView(): View? {
        return floatView
    }

    override fun setFloatView(floatView: View?) {
        this.floatView = floatView
    }

    override fun getLayoutID(): Int = R.layout.activity_web

    override fun initIntentData() {
    }

    override fun initXmlModel() {
    }

    override fun initToolBar() {
        // 开启状态栏贯穿效果
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
        // Post一个 Runnable 来执行高度调整
        Handler(Looper.getMainLooper()).post { 
            adjustToolbarForStatusBar(this)
        }
    }

    override fun initCustomView() {
        val title = intent.getStringExtra(KEY_TITLE)
        val url = intent.getStringExtra(KEY_URL)
        val zoom = intent.getBooleanExtra(KEY_ZOOM, false)
        // Missing extras become empty strings, so the fragment never receives null title or url.
        webFragment = WebFragment.newInstance(title ?: "", url ?: "", zoom)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, webFragment!!)
        // commit() is asynchronous, unlike the synchronous commit used in onLoginEvent.
        transaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Clearing first means each invalidateOptionsMenu rebuild adds the share item at most
        // once.
        menu?.clear()
        // 分享
        shareBean?.let {
            // Item id 0x02 must match the id checked in onOptionsItemSelected.
            menu?.add(0, 0x02, 0, "分享")?.setIcon(R.drawable.selector_tool_bar_menu_common)?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so leaving the activity is left entirely to
        // handleBack.
        webFragment?.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Paired with removeListener in onDestroy.
        PlayerManager.getInstance().setProgressListener(this, null)
        // Required for onLoginEvent; the unregister in onDestroy stops the bus from keeping a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        shareBean?.let {
            if (item.itemId == 0x02) {
                // Null share fields become empty strings before the dialog is built.
                BottomShareDialog(it.title ?: "", it.content ?: "", it.image ?: "", it.url ?: "").show(supportFragmentManager)
            }
        }
        // Returns true even for items it does not handle.
        return true
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        PlayerManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the floating view is shown again each time this activity
        // returns to the foreground.
        PlayerManager.getInstance().showFloatView(this)
    }

    fun finishOrGoHome() {
        // 返回到主界面
        val back2Home = intent.getBooleanExtra("backHome", false)
        if (!back2Home) finish()
        else {
            // Opens the main screen first, then finishes this one.
            BaseMainActivity.start(this)
            finish()
        }
    }

    fun setShareBean(shareBean: ShareBean) {
        this.shareBean = shareBean
        // Calls onCreateOptionsMenu again so the share item appears now that shareBean is set.
        invalidateOptionsMenu()
    }

    fun hideToolbar() {
        toolbar?.visibility = View.GONE
    }

    fun showToolbar() {
        toolbar?.visibility = View.VISIBLE
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Acts only when the session reports logged in; otherwise the event is ignored.
        if (AppSession.getInstance().isLoggedIn()) {
            try {
                val title = intent.getStringExtra(KEY_TITLE)
                val url = intent.getStringExtra(KEY_URL)
                val zoom = intent.getBooleanExtra(KEY_ZOOM, false)
                // A fresh fragment built from the original Intent extras replaces the current one.
                val fragment = WebFragment.newInstance(title ?: "", url ?: "", zoom)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, fragment)
                // Commits synchronously and without throwing after state is saved, so the swap
                // also happens when the event arrives while the activity is in the background.
                // webFragment is reassigned only after the commit returns.
                transaction.commitNowAllowingStateLoss()
                webFragment = fragment
            } catch (e: Exception) {
                // On failure the old fragment stays in place and webFragment is left unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * The getters expose the extra names to other code while the constants stay private.
     */
    companion object LAUNCHER {
        private const val KEY_URL = "param_url"
        private const val KEY_TITLE = "param_title"
        private const val KEY_ZOOM = "param_zoom"

        val titleKey: String
            get() = KEY_TITLE
        val urlKey: String
            get() = KEY_URL
        val zoomKey: String
            get() = KEY_ZOOM

        /**
         * Does nothing when activity is null. The zoom extra is never set here, so the fragment
         * gets zoom false.
         */
        fun startWithBackHome(activity: Activity?, title: String?, url: String?, backHome: Boolean = false) {
            if (activity != null) {
                val intent = Intent(activity, WebActivity::class.java)
                // 值为 null 的参数不放入 Intent
                if (url != null) intent.putExtra(urlKey, url)
                if (title != null) intent.putExtra(titleKey, title)
                // Always written, so finishOrGoHome sees an explicit true or false.
                intent.putExtra("backHome", backHome)
                activity.startActivity(intent)
            }
        }

        /**
         * Sets zoom and leaves backHome unset, so finishOrGoHome just finishes.
         */
        fun startZoomed(activity: Activity?, title: String?, url: String?) {
            if (activity != null) {
                val intent = Intent(activity, WebActivity::class.java)
                // 值为 null 的参数不放入 Intent
                if (url != null) intent.putExtra(urlKey, url)
                if (title != null) intent.putExtra(titleKey, title)
                intent.putExtra(zoomKey, true)
                activity.startActivity(intent)
            }
        }

        private fun adjustToolbarForStatusBar(activity: WebActivity) {
            // Below API 23 the toolbar keeps its original size and padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Example: a 56px toolbar under a 24px status bar becomes 80px tall with 24px top
                // padding, so its content sits below the bar.
                val statusBarHeight = AssetReader.getStatusBarHeight(activity)

                // 调整 toolbar 的高度，增加状态栏高度
                activity.toolbar?.layoutParams?.height = (activity.toolbar?.layoutParams?.height ?: 0) + statusBarHeight
                
                // 设置 toolbar 的顶部内边距
                activity.toolbar?.setPadding(0, statusBarHeight, 0, 0)
            }
        }
    }
}
