// Stand-in for the Aliyun player demo UI's DownloadDataProvider (never published): the download records, kept
// in an in-memory list for the life of the process.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;
import com.aliyun.vodplayerview.utils.database.LoadDbDatasListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import java.util.ArrayList;
import java.util.List;

public final class DownloadDataProvider {
    private static DownloadDataProvider instance;

    private final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();

    private DownloadDataProvider() {}

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (instance == null) instance = new DownloadDataProvider();
        return instance;
    }

    public synchronized List<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return new ArrayList<>(infos);
    }

    public synchronized void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (info != null && !infos.contains(info)) infos.add(info);
    }

    public synchronized void deleteDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        infos.remove(info);
    }

    public void restoreMediaInfo(LoadDbDatasListener listener) {
        if (listener != null) listener.onLoadSuccess(getAllDownloadMediaInfo());
    }
}
