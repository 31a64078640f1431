// Stand-in for X5's DownloadListener (Tencent TBS is not used here).
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
