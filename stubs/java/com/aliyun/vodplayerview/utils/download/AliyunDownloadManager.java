// Stand-in for the Aliyun player demo UI's download manager (video cloud, never published): no video is
// fetched, so no download ever runs and its settings and listener go unused.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AliyunDownloadManager {
    private static AliyunDownloadManager instance;

    private AliyunDownloadManager() {}

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager();
        return instance;
    }

    public void setEncryptFilePath(String path) {}

    public void setDownloadDir(String dir) {}

    public void setMaxNum(int maxNum) {}

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {}

    public void stopDownloads(ConcurrentLinkedQueue<AliyunDownloadMediaInfo> infos) {}
}
