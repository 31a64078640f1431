/*
 * Serves the WebView's file requests that the caller's own chooser leaves alone, using one
 * process-wide instance. openFileChooser saves the page's callback in pending and starts the
 * system picker. The host activity must pass its onActivityResult to handleActivityResult, which
 * matches REQUEST_CODE, clears pending and answers the saved callback once. When a method returns
 * false, the request is still the caller's to serve.
 */
package com.selvavio.liangdeng.module.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * The page's file requests that WebFragment's camera-and-gallery chooser does not serve: with no
 * activity the request is cancelled; a non-image accept type opens the system file picker. Each
 * method returns whether it took the request.
 */
class FileChooserHelper private constructor() {
    /**
     * Holds only one callback: if openFileChooser runs again before a result arrives, the new
     * callback overwrites the old one.
     */
    private var pending: ValueCallback<Uri>? = null

    fun openFileChooser(callback: ValueCallback<Uri>, acceptType: String?, activity: Activity?): Boolean {
        if (activity == null) {
            callback.onReceiveValue(null)
            return true
        }
        // Blank types and image/ types return false so the caller's camera-and-gallery chooser
        // handles them; "application/pdf", for example, goes on to the picker.
        if (acceptType.isNullOrBlank() || acceptType.startsWith("image/")) return false
        pending = callback
        val picker = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(acceptType)
        activity.startActivityForResult(Intent.createChooser(picker, null), REQUEST_CODE)
        return true
    }

    fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>>, activity: Activity?,
                          params: WebChromeClient.FileChooserParams?): Boolean {
        if (activity != null) return false
        callback.onReceiveValue(null)
        return true
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = pending
        if (requestCode != REQUEST_CODE || callback == null) return false
        // Cleared before answering, so a repeated or late result with the same code returns false
        // and the callback never fires twice.
        pending = null
        // Any resultCode other than RESULT_OK, or an OK result whose Intent has no data, answers
        // null.
        callback.onReceiveValue(if (resultCode == Activity.RESULT_OK) data?.data else null)
        return true
    }

    companion object {
        private const val REQUEST_CODE = 18
        private val instance = FileChooserHelper()

        fun getInstance() = instance
    }
}
