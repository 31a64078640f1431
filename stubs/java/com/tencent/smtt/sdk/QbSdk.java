// Stand-in for X5's QbSdk (Tencent TBS, a browser core downloaded at run time, is not used here): no core is
// loaded, so the callback hears that the system WebView is in use.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.util.Map;

public final class QbSdk {
    private QbSdk() {}

    public static void initTbsSettings(Map<String, Object> settings) {}

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        // Both callbacks run at once on the caller's thread, whereas X5 reports them later, once
        // its core has loaded.
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
