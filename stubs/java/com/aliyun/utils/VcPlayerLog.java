// Stand-in for the Aliyun player's VcPlayerLog (video cloud SDK, not served here): writes to android.util.Log.
package com.aliyun.utils;

import android.util.Log;

public final class VcPlayerLog {
    private VcPlayerLog() {}

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
