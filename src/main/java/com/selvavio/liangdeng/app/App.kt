/*
 * Application subclass that publishes itself through App.instance and installs multidex. On OPPO
 * devices it also uses reflection, before onCreate, to call stop on a static instance from
 * java.lang.Daemons. onCreate sets up VideoManager with SplashActivity, pre-initializes
 * UMConfigure when a key string is present, and registers lifecycle callbacks. Those callbacks
 * record the most recently started activity in currentActivity and AppSession, and request the
 * remote config while none is stored. The crash hooks inherited from BaseApplication do nothing.
 */
package com.selvavio.liangdeng.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.welridor.video.VideoManager
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.module.splash.SplashActivity
import com.draroro.base.BaseActivity
import com.draroro.base.BaseApplication
import com.umeng.commonsdk.UMConfigure
import app.api.ApiRepository
import app.api.AppSession
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.properties.Delegates

class App : BaseApplication() {

    companion object {
        /**
         * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException.
         */
        var instance: App by Delegates.notNull()
    }

    var currentActivity: Activity? = null

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this)
        fixOPPOTimeout()
    }

    /**
     * Reads the static INSTANCE field of FinalizerWatchdogDaemon and calls on it the stop method
     * declared by that class's superclass. Any reflection failure is printed and swallowed, so
     * startup goes on where these members differ.
     */
    fun fixOPPOTimeout() {
        try {
            if (Build.MANUFACTURER.equals("OPPO", ignoreCase = true)) {
                val keepClass = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val method: Method = keepClass.getSuperclass().getDeclaredMethod("stop")
                method.isAccessible = true
                val INSTANCE: Field = keepClass.getDeclaredField("INSTANCE")
                INSTANCE.isAccessible = true
                method.invoke(INSTANCE[null])
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // 初始化视频播放器相关参
        VideoManager.getInstance().init(this, SplashActivity::class.java)

        preInitUM()

        registerActivityLifecycleCallbacks()
    }

    private fun preInitUM() {
        // Skipped when app_umeng_key is empty, so builds without a key never call UMConfigure.
        if (!TextUtils.isEmpty(getString(R.string.app_umeng_key))) {
            UMConfigure.setLogEnabled(false)
            UMConfigure.preInit(this, getString(R.string.app_umeng_key), "liangdeng-releaseProguard")
        }
    }

    private fun registerActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
                AppSession.instance.setActivity(activity)
                // A fetch starts only while no config is stored and only for a BaseActivity, whose
                // addDisposable receives the subscription. Errors are ignored, so the next
                // BaseActivity that starts tries again.
                if(AppSession.instance.getConfig() == null && activity is BaseActivity<*>){
                    ApiRepository.instance.getConfig().apply {
                        onSuccess {
                            AppSession.instance.setConfig(it)
                        }
                        onError { }
                        activity.addDisposable(subscribe())
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    override fun onCrashReport(crashLog: File?) {
    }

    override fun onCrashRestarted() {
    }

    override fun onCrash(t: Thread?, e: Throwable?) {
    }

    /**
     * The annotation lets Glide's annotation processor generate the app's Glide API from this
     * module.
     */
    @GlideModule
    class MyAppGlideModule : AppGlideModule()
}
