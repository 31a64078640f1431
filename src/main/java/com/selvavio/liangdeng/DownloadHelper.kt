/*
 * Wraps the Aliyun download manager in one shared helper that finishes setting up in the
 * background and passes download events on to listeners. initialize creates the database and asks
 * Common to copy the "encrypt" assets into an "aliyun" folder. Only when that copy succeeds does
 * AssetCopyCallback create the download manager, the data provider and the event forwarder, so all
 * three stay null until then. ForwardingDownloadListener records items in the data provider where
 * needed, then passes each event to one general listener and to a listener looked up by vid.
 * release stops every download the provider knows about, but only after setup has finished.
 */
package com.selvavio.liangdeng

import android.content.Context
import android.util.Log
import com.aliyun.private_service.PrivateService
import com.aliyun.player.bean.ErrorCode
import com.aliyun.vodplayerview.utils.Common
import com.aliyun.vodplayerview.utils.database.DatabaseManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.download.DownloadDataProvider
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

class DownloadHelper private constructor() {
    companion object {
        /**
         * The companion creates this object the first time it is used, and the private constructor
         * keeps other callers from making another, so every field below is state shared across the
         * process.
         */
        val instance: DownloadHelper = DownloadHelper()
    }

    private var common: Common? = null
    private var downloadManager: AliyunDownloadManager? = null
    private var dataProvider: DownloadDataProvider? = null
    private var listener: AliyunDownloadInfoListener? = null
    private var downloading: Boolean = false
    /**
     * Listeners keyed by media vid; after the general listener, each per-item event also goes to
     * the listener stored under its vid.
     */
    private val vidListeners: HashMap<String, AliyunDownloadInfoListener> = HashMap()

    /**
     * Returns before setup is done: downloadManager and dataProvider are only assigned later, in
     * AssetCopyCallback.onSuccess.
     */
    fun initialize(context: Context) {
        DatabaseManager.getInstance().createDataBase(context)
        val commonInstance = Common.getInstance(context.applicationContext)
        // If copyAssetsToSD returns null, no callback is registered, so this class never creates
        // the download manager.
        val target = commonInstance.copyAssetsToSD("encrypt", "aliyun")
        common = target
        target?.setFileOperateCallback(AssetCopyCallback(context, this))
    }

    fun release() {
        common?.onDestroy()
        common = null
        // Common is cleared first; then, if setup never finished, the method returns early.
        // Otherwise it copies every stored media info into a queue and asks the manager to stop
        // them.
        val manager = downloadManager ?: return
        dataProvider ?: return
        val all = ConcurrentLinkedQueue<AliyunDownloadMediaInfo>()
        all.addAll(dataProvider!!.allDownloadMediaInfo)
        manager.stopDownloads(all)
    }

    class AssetCopyCallback(
        private val context: Context,
        private val helper: DownloadHelper,
    ) : Common.FileOperateCallback {
        override fun onSuccess() {
            // Makes sure the aliyun folder and its download subfolder exist before the manager is
            // pointed at them.
            val aliyunDir = context.getExternalFilesDir("aliyun")
            if (aliyunDir != null && !aliyunDir.exists()) {
                aliyunDir.mkdirs()
            }
            val downloadDir = File(aliyunDir, "download")
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            // Points the manager at the copied encryptedApp.dat file and the download folder and
            // allows three downloads at a time. It then registers the forwarder so that later
            // events reach this helper's listeners.
            helper.downloadManager = AliyunDownloadManager.getInstance(context.applicationContext)
            helper.downloadManager?.setEncryptFilePath(aliyunDir?.absolutePath + "/encryptedApp.dat")
            PrivateService.initService(context.applicationContext, aliyunDir?.absolutePath + "/encryptedApp.dat")
            helper.downloadManager?.setDownloadDir(downloadDir.absolutePath)
            helper.downloadManager?.setMaxNum(3)
            helper.dataProvider = DownloadDataProvider.getSingleton(context.applicationContext)
            helper.downloadManager?.setDownloadInfoListener(ForwardingDownloadListener(helper))
            // Reloads saved download records into the provider; the callback only logs how many
            // were restored.
            helper.dataProvider?.restoreMediaInfo { list ->
                Log.d("Aliyun", "restoreMediaInfo onLoadSuccess:${list.size}")
            }
        }

        /**
         * A failed copy is only logged, so the manager and provider stay null and release returns
         * early.
         */
        override fun onFailed(error: String) {
            Log.e("Aliyun", "FileOperateCallback onFailed")
        }
    }

    /**
     * Every event goes to the general listener first and the per-vid listener second; onDeleteAll
     * carries no item, so only the general listener receives it.
     */
    class ForwardingDownloadListener(
        private val helper: DownloadHelper,
    ) : AliyunDownloadInfoListener {
        override fun onPrepared(list: MutableList<AliyunDownloadMediaInfo>?) {
            Log.d("Aliyun", "Download onPrepared")
            helper.listener?.onPrepared(list)
        }

        /**
         * onStart and onAdd both store the item in the data provider before notifying listeners,
         * so listeners can already find it there.
         */
        override fun onStart(info: AliyunDownloadMediaInfo?) {
            Log.d("Aliyun", "Download onStart")
            helper.dataProvider?.addDownloadMediaInfo(info)
            helper.listener?.onStart(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onStart(info)
        }

        override fun onProgress(info: AliyunDownloadMediaInfo?, percent: Int) {
            Log.d("Aliyun", "Download onProgress percent=$percent")
            helper.listener?.onProgress(info, percent)
            helper.vidListeners[info?.vid.orEmpty()]?.onProgress(info, percent)
        }

        override fun onStop(info: AliyunDownloadMediaInfo?) {
            Log.d("Aliyun", "Download onStop")
            helper.listener?.onStop(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onStop(info)
        }

        /**
         * Completion, error and delete each clear the downloading flag before notifying listeners.
         */
        override fun onCompletion(info: AliyunDownloadMediaInfo?) {
            Log.d("Aliyun", "Download onCompletion")
            helper.downloading = false
            helper.listener?.onCompletion(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onCompletion(info)
        }

        override fun onWait(info: AliyunDownloadMediaInfo?) {
            helper.listener?.onWait(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onWait(info)
        }

        override fun onError(info: AliyunDownloadMediaInfo?, code: ErrorCode?, msg: String?, requestId: String?) {
            helper.downloading = false
            Log.e("Aliyun", "Download onError:$msg")
            helper.listener?.onError(info, code, msg, requestId)
            helper.vidListeners[info?.vid.orEmpty()]?.onError(info, code, msg, requestId)
        }

        /**
         * The record is removed from the provider before listeners hear of the deletion.
         */
        override fun onDelete(info: AliyunDownloadMediaInfo?) {
            Log.d("Aliyun", "Download onDelete")
            helper.downloading = false
            helper.dataProvider?.deleteDownloadMediaInfo(info)
            helper.listener?.onDelete(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onDelete(info)
        }

        override fun onDeleteAll() {
            helper.listener?.onDeleteAll()
        }

        override fun onFileProgress(info: AliyunDownloadMediaInfo?) {
            helper.listener?.onFileProgress(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onFileProgress(info)
        }

        override fun onAdd(info: AliyunDownloadMediaInfo?) {
            Log.d("Aliyun", "Download onAdd")
            helper.dataProvider?.addDownloadMediaInfo(info)
            helper.listener?.onAdd(info)
            helper.vidListeners[info?.vid.orEmpty()]?.onAdd(info)
        }
    }
}
