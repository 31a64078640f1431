// Stand-in for the object StarrySky.init returns (StarrySky is not served here): keeps the connection listener.
package com.lzx.starrysky;

import android.content.ServiceConnection;

public class StarrySkyInstall {
    ServiceConnection connection;

    StarrySkyInstall() {}

    public StarrySkyInstall connServiceListener(ServiceConnection connection) {
        this.connection = connection;
        return this;
    }
}
