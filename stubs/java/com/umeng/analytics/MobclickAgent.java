// Stand-in for Umeng's MobclickAgent (analytics service, not rebuilt here): nothing is stored, so nothing to flush.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {}

    /**
     * Empty here; Umeng's saves unsent analytics data first.
     */
    public static void onKillProcess(Context context) {}
}
