// Stand-in for the Umeng common SDK (analytics service, not rebuilt here): records that init ran; reports nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit;

    private UMConfigure() {}

    /**
     * Ignored here; Umeng's switches its SDK log output.
     */
    public static void setLogEnabled(boolean enabled) {}

    public static void preInit(Context context, String appKey, String channel) {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }
}
