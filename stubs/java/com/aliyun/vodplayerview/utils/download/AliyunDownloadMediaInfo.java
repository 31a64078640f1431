// Stand-in for the Aliyun player demo UI's download record (never published).
package com.aliyun.vodplayerview.utils.download;

public class AliyunDownloadMediaInfo {
    private String vid;

    public String getVid() {
        return vid;
    }
}
