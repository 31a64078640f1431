// Stand-in for the JPush Android SDK (not served here): keeps the calls the app makes; sends and receives no push.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {}

    public static void setDebugMode(boolean debug) {}

    public static void init(Context context) {}

    /**
     * No alias is removed here, whereas JPush's deleteAlias asks its server to drop the device's
     * alias.
     */
    public static void deleteAlias(Context context, int sequence) {}
}
