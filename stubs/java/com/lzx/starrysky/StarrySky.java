// Stand-in for StarrySky's entry point (StarrySky is not served here): one in-process player, no service;
// the connection listener hears "connected" on apply() and "disconnected" on release().
package com.lzx.starrysky;

import android.app.Application;
import android.content.ComponentName;

public final class StarrySky {
    private static Application application;
    private static StarrySkyInstall install;
    private static PlayerControl control;

    private StarrySky() {}

    public static StarrySkyInstall init(Application app) {
        application = app;
        install = new StarrySkyInstall();
        return install;
    }

    public static void apply() {
        with();
        if (install != null && install.connection != null && application != null) {
            // The binder passed on is always null here, whereas a bound service such as
            // StarrySky's hands its own binder to the listener.
            install.connection.onServiceConnected(new ComponentName(application, PlayerControl.class), null);
        }
    }

    public static synchronized PlayerControl with() {
        if (control == null) control = new PlayerControl(application);
        return control;
    }

    public static void release() {
        if (control != null) {
            control.release();
            control = null;
            if (install != null && install.connection != null && application != null) {
                install.connection.onServiceDisconnected(new ComponentName(application, PlayerControl.class));
            }
        }
    }
}
