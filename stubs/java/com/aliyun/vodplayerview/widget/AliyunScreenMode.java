// Stand-in for the Aliyun player demo UI's AliyunScreenMode (never published).
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
