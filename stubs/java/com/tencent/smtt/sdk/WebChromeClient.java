// Stand-in for X5's WebChromeClient (Tencent TBS is not used here): the wrapped system WebView's title and
// file-chooser events land here.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {}

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {}

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Empty here, whereas X5's FileChooserParams gives the accept types and mode.
     */
    public abstract static class FileChooserParams {
    }
}
