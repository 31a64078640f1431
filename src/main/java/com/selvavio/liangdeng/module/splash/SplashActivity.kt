/*
 * Runs the launch screen. It sets up logging, the backend addresses and the downloader, then
 * branches on whether the privacy notice has already been accepted. On the first run it fetches
 * the config, stores it in AppSession and shows the privacy dialog; agreeing marks the notice
 * shown and then continues as on later runs. initData starts the push, analytics, X5, plugin and
 * audio SDKs, creates the main-thread handler and requests the splash banner. Whether the banner
 * loads or fails, navigateAfter keeps the screen up until three seconds have passed since
 * startTime, then opens the guide on first launch or home otherwise, and finishes.
 */
package com.selvavio.liangdeng.module.splash

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import app.api.ApiRepository
import app.api.AppSession
import app.plugin.loader.RhinoManager
import cn.jpush.android.api.JPushInterface
import com.selvavio.welridor.api.bean.BannerBean
import com.selvavio.welridor.api.bean.ConfigBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.app.App
import com.selvavio.liangdeng.app.Const
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.binding.SplashFragmentBinding
import com.selvavio.liangdeng.module.home.BaseMainActivity
import com.selvavio.liangdeng.module.splash.model.SplashViewModel
import com.selvavio.liangdeng.module.web.WebViewActivity
import com.selvavio.liangdeng.widget.dialog.PrivacyUserProtocolDialog
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils
import com.draroro.e.LoadResult
import com.liulishuo.filedownloader.FileDownloader
import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure

class SplashActivity : BaseActivity<SplashFragmentBinding>() {

    companion object Navigator {
        fun start(activity: Activity?) {
            if (activity != null) {
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }
        }
    }

    /**
     * Set in initCustomView; both banner callbacks subtract it from the current time to get how
     * long the screen has already been visible.
     */
    private var startTime = 0L
    /**
     * Set only when the banner request succeeds and stays null on error, so a click on the banner
     * then matches no flag and does nothing.
     */
    private var banner: BannerBean? = null
    /**
     * Created only in initData, so until then every handler?. call, both cancel and postDelayed,
     * is skipped.
     */
    private var handler: Handler? = null

    private val viewModel: SplashViewModel by lazy { SplashViewModel() }

    // 广告页停留时间（毫秒）
    private val splashDelay = 3000L

    override fun getLayoutID(): Int = R.layout.activity_splash

    override fun initIntentData() {}

    /**
     * Logger, AppSession and FileDownloader are set up before the branch and run on every launch,
     * while the SDKs in initData wait until the notice is accepted.
     */
    override fun initCustomView() {
        initLogger()
        initRouter()
        FileDownloader.setup(App.instance)

        // Taken before the config fetch and the dialog, so their time counts toward the three
        // seconds. Example: if the user reads the dialog for 10 s, the banner callback sees
        // elapsed ≥ 3000 and navigates at once.
        startTime = System.currentTimeMillis()

        val session = AppSession.getInstance()
        // Turns true once markToastShown has been called, either from this screen's dialog or from
        // ToastActivity's agree button.
        if (!session.isToastShown()) {
            // 首次启动：先加载配置，再弹隐私协议
            loadConfig()
        } else {
            initData()
        }
    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initXmlModel() {
        // The right control skips the wait and the left control acts on the banner.
        viewModel.setRightClickListener(View.OnClickListener { onSkipClick(it) })
        viewModel.setLeftClickListener(View.OnClickListener { onBannerClick(it) })
        binding?.setViewModel(viewModel)
    }

    override fun onDestroy() {
        // Drops any posted delayed jump so it cannot start the next screen after this one is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // ── 配置加载 ──────────────────────────────────────────────────────────────

    private fun loadConfig() {
        // Both outcomes show the privacy dialog: success stores the config first and failure skips
        // that, so a failed request does not block startup.
        val call = ApiRepository.getInstance().getConfig()
        call.onSuccess { config -> onConfigLoaded(config) }
        call.onError { result -> onConfigError(result) }
        addDisposable(call.subscribe())
    }

    private fun onConfigLoaded(config: ConfigBean) {
        // The stored config supplies the fallback agreement links that the dialog uses when the
        // Const routes are empty.
        AppSession.getInstance().setConfig(config)
        showPrivacyDialog()
    }

    private fun onConfigError(result: LoadResult) {
        // No config is stored on this path, so the dialog's fallback links read whatever
        // getConfig() returns, which may be null.
        showPrivacyDialog()
    }

    private fun openHome() {
        BaseMainActivity.start(this)
    }

    private fun initUmeng() {
        // Analytics setup is skipped entirely when the key resource is empty.
        if (!TextUtils.isEmpty(getString(R.string.umeng_app_key))) {
            UMConfigure.init(
                this,
                getString(R.string.umeng_app_key),
                "sample-releaseProguard",
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
        }
    }

    // ── 启动广告 ──────────────────────────────────────────────────────────────

    private fun onBannerLoaded(loaded: BannerBean) {
        banner = loaded
        // The banner image goes into the view model's message field, and loading is set true
        // before the remaining wait is worked out.
        viewModel.getMessage().set(loaded.img)
        viewModel.getLoading().set(true)
        // Example: if the banner arrives 1200 ms after startTime, the jump is posted 1800 ms
        // later; at 3500 ms it navigates at once.
        val elapsed = System.currentTimeMillis() - startTime
        navigateAfter(elapsed)
    }

    private fun onBannerError(result: LoadResult) {
        // A failed banner still navigates, with the same minimum display time.
        val elapsed = System.currentTimeMillis() - startTime
        navigateAfter(elapsed)
    }

    /**
     * Reached only after the notice is accepted, either from initCustomView on later runs or from
     * onReadAgree.
     */
    private fun initData() {
        initJPush()
        initUmeng()
        initX5()
        initPlugins()
        PlayerManager.getInstance().init(App.instance)
        PlayerManager.getInstance().configure()
        // Must exist before the banner reply arrives, because navigateAfter posts the delayed jump
        // on it.
        handler = Handler(Looper.getMainLooper())

        val call = ApiRepository.getInstance().getSplashBanner()
        call.onSuccess { loaded -> onBannerLoaded(loaded) }
        call.onError { result -> onBannerError(result) }
        addDisposable(call.subscribe())
    }


    /** The system properties liangdeng.api and liangdeng.h5 point the app at another backend. */
    private fun initRouter() {
        // Runs on every launch before any request, and uses the built-in addresses when the
        // properties are unset.
        AppSession.getInstance()
            .init(App.instance, System.getProperty("liangdeng.api", "https://api.service.example/"), System.getProperty("liangdeng.h5", "https://m.service.example/"))
    }

    private fun initPlugins() {
        val modules = arrayListOf<Any>().apply {
            add(InitTask())
        }
        RhinoManager.load(App.instance, modules)
    }

    private fun initJPush() {
        JPushInterface.setDebugMode(false)    // 关闭调试日志
        JPushInterface.init(App.instance)     // 初始化 JPush
    }

    private fun initLogger() {
        Logger.addLogAdapter(QuietLogAdapter())
    }

    private fun initX5() {
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true //利用极速加载DEXloader,加快Dex优化过程
        map["use_dexloader_service"] = true //利用服务加载dex，加快DEXloader初始化
        QbSdk.initTbsSettings(map)
        val cb = X5InitCallback()
        QbSdk.initX5Environment(App.instance, cb)
    }

    // ── 点击事件 ──────────────────────────────────────────────────────────────

    private fun onSkipClick(view: View) {
        // Passing splashDelay makes elapsed >= splashDelay true, so a skip navigates immediately
        // rather than waiting.
        navigateAfter(splashDelay)
    }

    private fun onBannerClick(view: View) {
        // Ignores clicks that arrive while the activity is already closing.
        if (isFinishing || isDestroyed) return
        // An "url" banner needs a non-empty param, which becomes the page address; any flag other
        // than "url" or "course" leaves the click without effect.
        if (banner?.flag == "url" && !TextUtils.isEmpty(banner?.param)) {
            // Cancels the countdown so the delayed jump does not also open home or the guide
            // behind the web page.
            handler?.removeCallbacksAndMessages(null)
            WebViewActivity.startWithBackHome(this, banner?.title ?: "", banner?.param, true)
            finish()
        } else if (banner?.flag == "course") {
            // A non-numeric param makes toInt throw. The catch ends the click without opening the
            // page, and the pending countdown, cancelled only once the page starts, still moves on.
            try {
                // The param is placed into a course route. Example: param "42" gives
                // "#/course/detail?type=1&id=42".
                WebViewActivity.startWithBackHome(
                    this,
                    banner?.title ?: "",
                    "#/course/detail?type=1&id=${banner?.param?.toInt()}",
                    true
                )
                handler?.removeCallbacksAndMessages(null)
                finish()
            } catch (e: Exception) {

            }
        }
    }

    // ── 导航 ──────────────────────────────────────────────────────────────────

    /**
     * @param elapsed 从启动到现在经过的毫秒数，用于判断广告页是否已显示足够时间
     */
    private fun navigateAfter(elapsed: Long) {
        // Clears any earlier posted jump first, so a skip following a banner callback leaves at
        // most one pending navigation.
        handler?.removeCallbacksAndMessages(null)
        // Once the minimum display time is reached it navigates now; otherwise it waits out the
        // rest of the 3000 ms.
        if (elapsed >= splashDelay) {
            // isFirstLaunch chooses the guide over home, and navigateDelayed repeats the same
            // choice.
            if (AppSession.getInstance().isFirstLaunch()) {
                GuideActivity.start(this)
            } else {
                openHome()
            }
            finish()
        } else {
            // Example: an elapsed of 500 posts the jump 2500 ms later on the main-thread handler.
            handler?.postDelayed({ navigateDelayed() }, splashDelay - elapsed)
        }
    }

    private fun navigateDelayed() {
        // The posted runnable can fire after the activity has begun finishing, so it checks again
        // before starting a screen.
        if (isFinishing || isDestroyed) return
        if (AppSession.getInstance().isFirstLaunch()) {
            GuideActivity.start(this)
        } else {
            openHome()
        }
        finish()
    }

    // ── 隐私协议 ──────────────────────────────────────────────────────────────

    private fun showPrivacyDialog() {
        val dialog = PrivacyUserProtocolDialog(this)
        dialog.setProtocolListener(object : PrivacyUserProtocolDialog.ProtocolListener {
            // markToastShown is not called on this path, so the dialog appears again on the next
            // launch.
            override fun onNotAgree() {
                finish()
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }

            override fun onReadAgree() {
                dialog.dismiss()
                // Marking the notice shown makes isToastShown report true, so later launches take
                // the initData branch directly.
                AppSession.getInstance().markToastShown()
                initData()
            }

            override fun onPrivacyProtocol() {
                // A non-empty Const route takes priority; otherwise the link comes from the stored
                // config's user_privacy, and the page title is a single space.
                val url = Const.ROUTER_PROTOCOL
                if (TextUtils.isEmpty(url)) {
                    val defaultUrl =
                        AppSession.getInstance().getConfig()?.agreement?.user_privacy
                    WebViewActivity.startWithBackHome(this@SplashActivity, " ", defaultUrl)
                } else {
                    WebViewActivity.startWithBackHome(this@SplashActivity, " ", url)
                }
            }

            override fun onUserProtocol() {
                // The same pattern applies to the user agreement, with user_service as the
                // fallback.
                val url = Const.ROUTER_PROTOCOL_USER
                if (TextUtils.isEmpty(url)) {
                    val defaultUrl =
                        AppSession.getInstance().getConfig()?.agreement?.user_service
                    WebViewActivity.startWithBackHome(this@SplashActivity, " ", defaultUrl)
                } else {
                    WebViewActivity.startWithBackHome(this@SplashActivity, " ", url)
                }
            }
        })
        dialog.show()
    }
}
