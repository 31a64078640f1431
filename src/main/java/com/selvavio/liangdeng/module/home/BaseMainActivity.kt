/*
 * Base class for the main screen: it hosts the tab fragments in one frame, runs the subclass view
 * and data setup, and then checks for a newer app version. The version check can show an update
 * dialog. That dialog flow ends in an UpdateEvent on EventBus, which leads to a storage permission
 * request, an APK download with a progress dialog, and the package installer started for a result.
 * When that result comes back, onActivityResult checks the version again. The activity is
 * registered on EventBus from onCreate to onDestroy, and it also receives VideoLogEvent to send
 * playback progress to the API. A second back press within two seconds ends the whole process.
 */
package com.selvavio.liangdeng.module.home

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.api.ApiRepository
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.ActivityMainBinding
import com.selvavio.liangdeng.event.UpdateEvent
import com.selvavio.liangdeng.event.VideoLogEvent
import com.selvavio.liangdeng.widget.dialog.UpdateDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.draroro.base.BaseActivity
import com.draroro.base.BaseFragment
import com.draroro.frame.image.StatusBarUtils
import com.draroro.e.LoadResult
import com.draroro.util.showToast
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 主界面基类
 */
abstract class BaseMainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Indexed by tab number, so subclasses must fill it in tab order before calling
     * switchFragment; switchFragment and onActivityResult both index it directly.
     */
    protected val fragments = arrayListOf<BaseFragment<*>>()

    /**
     * 返回按钮点击时间
     */
    private var lastBackTime = 0L

    /**
     * Index of the visible fragment, set only after a switch is committed; activity results are
     * forwarded to fragments[currentTab].
     */
    private var currentTab = 0

    override fun getLayoutID() = R.layout.activity_main

    abstract fun initViews()

    abstract fun initData()

    override fun initIntentData() {

    }

    override fun initXmlModel() {

    }

    /**
     * Views are set up before data, and the version check runs last, once the screen exists.
     */
    override fun initCustomView() {
        initViews()
        initData()
        checkVersion()
    }

    /**
     * Makes the status bar transparent before the base toolbar setup runs.
     */
    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    /**
     * Adds a fragment only the first time it is shown and hides the others instead of removing
     * them, so every tab keeps its state. Example with three fragments and tab 2: index 2 is added
     * if needed and shown, 0 and 1 are hidden, all in one commit.
     */
    protected fun switchFragment(tab: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        (0 until fragments.size).forEach {
            if (it == tab) {
                if (!fragments[it].isAdded) {
                    transaction.add(R.id.mainFrameLayout, fragments[it])
                }
                transaction.show(fragments[it])
            } else {
                transaction.hide(fragments[it])
            }
        }
        transaction.commit()
        currentTab = tab
    }

    /**
     * Tabs 1 to 3 pick their own menu item; any other value, including 0, selects the main item.
     */
    fun selectTab(tab: Int) {
        when (tab) {
            1 -> findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_category
            2 -> findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_duo
            3 -> findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_exam
            else -> findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.menu_main
        }
    }

    /**
     * When the installer returns with installRequestCode, the version is checked again, so a
     * cancelled or failed install shows the dialog again if the server still reports grade 2 or 3.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments[currentTab].onActivityResult(requestCode, resultCode, data)
        if (requestCode == installRequestCode) {
            checkVersion()
        }
    }

    companion object {

        /**
         * 启动主界面并切换到指定 tab，可附带额外参数
         */
        fun start(activity: Activity?, tab: Int = 0, intent: Intent? = null) {
            // A null activity starts nothing.
            if (activity == null) return
            // The target class is resolved by name from the package name. The caller's extras are
            // copied after "tab", so a "tab" extra in the passed intent overrides the argument.
            val mainIntent = Intent().apply {
                setClassName(activity, "${activity.packageName}.module.home.MainActivity")
                putExtra("tab", tab)
                intent?.let {
                    putExtras(it)
                }
            }
            activity.startActivity(mainIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 统一检查版本更新
     */
    private fun checkVersion() {
        // If the package lookup fails, the empty name is still sent to getVersion.
        var versionName = ""
        try {
            val pi = packageManager.getPackageInfo(packageName, 0)
            versionName = pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val loader = ApiRepository.getInstance().getVersion(versionName)
        loader.onSuccess { versionBean ->
            versionBean.run {
                Logger.i("版本更新===标题：$title\n内容：$note\n版本：$version\n升级：$grade\n地址：$url\n")
                // Only grade 2 or 3 with a non-empty url opens the dialog; any other response is
                // only logged.
                if ((grade == 2 || grade == 3) && !TextUtils.isEmpty(url)) { // 升级
                    UpdateDialogFragment.getInstance(version, note, grade, url).show(supportFragmentManager, "Show")
                }
            }
        }
        loader.onError {
            ignoreError(it)
        }
        addDisposable(loader.subscribe())
    }

    /**
     * Version-check failures are swallowed, so no message is shown to the user.
     */
    private fun ignoreError(it: LoadResult) {

    }

    private fun ignoreResult(it: Any?) {
    }

    @Subscribe
    fun onEvent(event: UpdateEvent) {
        Logger.i("下载地址：${event.url}")
        RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                onPermissionResult(event, it)
            }
    }

    private fun onPermissionResult(event: UpdateEvent, it: Boolean) {
        // After a denial the version is checked again, so the update dialog can reappear alongside
        // the toast.
        if (it) {
            val url = event.url
            downloadApk(url)
        } else {
            checkVersion()
            showToast("文件存储权限被禁止,无法下载")
        }
    }

    /**
     * 下载apk
     */
    private fun downloadApk(url: String) {
        val cacheFile = getExternalFilesDir("apk_cache")
        // The cache directory is created on first use.
        if (cacheFile != null && !cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        // The file name is the current millisecond count followed by temp1.apk, so every download
        // writes a new file.
        val path = cacheFile?.absoluteFile?.absolutePath +
                '/'.toString() + System.currentTimeMillis() + "temp1.apk"
        val file = File(path)

        // The dialog cannot be cancelled by touch or back, so it stays until the listener's
        // completed or error callback dismisses it.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("下载更新")
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setProgress(0)
        progressDialog.setMax(100)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()

        // The false flag makes the path a file rather than a directory; the listener receives the
        // same file so it can hand it to the installer.
        FileDownloader.getImpl().create(url).setPath(file.absolutePath, false)
            .setListener(DownloadListener(progressDialog, this, file)).start()
    }

    /**
     * apk 下载监听，完成后启动安装
     */
    class DownloadListener(
        private val dialog: ProgressDialog,
        private val activity: BaseMainActivity,
        private val file: File
    ) : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            dialog.setMessage("连接中...")
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            // Converts bytes to a percent: 512 of 2048 bytes gives 0.25 × 100 = 25.
            dialog.setProgress((soFarBytes.toFloat() / totalBytes * 100).toInt())
        }

        override fun blockComplete(task: BaseDownloadTask?) {
            Log.d(activity.TAG, "blockComplete")
        }

        override fun retry(
            task: BaseDownloadTask?,
            ex: Throwable?,
            retryingTimes: Int,
            soFarBytes: Int
        ) {
            Log.d(activity.TAG, "retry")
        }

        /**
         * Dismisses the dialog and starts the installer only if the downloaded file exists.
         */
        override fun completed(task: BaseDownloadTask) {
            dialog.setProgress(100)
            dialog.dismiss()
            if (file.exists()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val apkUri = FileProvider.getUriForFile(
                        activity,
                        "com.selvavio.liangdeng.fileProvider",
                        File(file.absolutePath)
                    )
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                } else {
                    intent.setDataAndType(
                        Uri.parse("file://" + file.absolutePath),
                        "application/vnd.android.package-archive"
                    )
                }
                // Starting for a result with installRequestCode is what triggers the version
                // recheck in onActivityResult.
                activity.startActivityForResult(intent, activity.installRequestCode)
            }
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            Log.d(activity.TAG, "paused")
        }

        override fun error(task: BaseDownloadTask, ex: Throwable) {
            // On failure the dialog closes and the version is checked again, so the user is
            // offered the update once more.
            dialog.dismiss()
            activity.checkVersion()
            activity.showToast("更新出错")
        }

        override fun connected(
            task: BaseDownloadTask?,
            etag: String?,
            isContinue: Boolean,
            soFarBytes: Int,
            totalBytes: Int
        ) {
            Log.d(activity.TAG, "isContinue$isContinue")
        }

        override fun warn(task: BaseDownloadTask) {
            Log.d(activity.TAG, "warn")
        }
    }

    /**
     * Shared by the installer launch in DownloadListener and the check in onActivityResult.
     */
    private val installRequestCode = 999

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms just show the toast a
            // second time and reset the timer.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackTime = System.currentTimeMillis()
            } else {
                // The analytics agent is told about the process kill only when it is initialized
                // and an app key is configured.
                if (UMConfigure.isInit && !TextUtils.isEmpty(getString(R.string.umeng_app_key))) {
                    MobclickAgent.onKillProcess(this)
                }
                // Finishes the activity, then kills the process and exits the VM, so no other
                // activity of the app survives.
                finish()
                Process.killProcess(Process.myPid())
                System.exit(0)
            }
            // The back key is consumed in both branches; other keys go to super.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra gives 0, which selects the main item.
        selectTab(intent?.getIntExtra("tab", 0) ?: 0)
    }

    @Subscribe
    fun onVideoLogEvent(event: VideoLogEvent) {
        // Null data is ignored, and records with productId 0 are dropped with a warning.
        event.data?.run {
            if (this.productId == 0) {
                Logger.w("playback productId == 0")
                return
            }
            // Join and leave times are epoch milliseconds formatted in the default locale;
            // duration is in milliseconds and integer-divided to seconds, e.g. 90500 becomes 90.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val loader = ApiRepository.getInstance().logProgress(id.toInt(),
                productId, type, video_type, live_type,
                format.format(Date(join_time)),
                format.format(Date(leave_time)),
                (duration / 1000).toInt(), progress.toInt()
            )
            // The logging result is discarded and errors go to an empty handler, so playback is
            // never interrupted by this call.
            loader.onSuccess {
                ignoreResult(it)
            }
            loader.onError {
                onVideoLogError(it)
            }
            addDisposable(loader.subscribe())
        }
    }

    private fun onVideoLogError(it: LoadResult) {

    }

}
