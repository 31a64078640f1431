// Stand-in for the Aliyun player demo UI's BrightnessDialog (never published): only its brightness reading,
// in percent, from the window or else from the system setting.
package com.aliyun.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

public final class BrightnessDialog {
    private BrightnessDialog() {}

    public static int getActivityBrightness(Activity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        if (window >= 0) return Math.round(window * 100);
        try {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return Math.round(system * 100f / 255f);
        } catch (Settings.SettingNotFoundException e) {
            return 50;
        }
    }
}
