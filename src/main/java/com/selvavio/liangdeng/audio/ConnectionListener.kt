/*
 * Receives the StarrySky audio service connection callbacks and only writes a debug log line on
 * connect and on disconnect.
 */
package com.selvavio.liangdeng.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.orhanobut.logger.Logger

class ConnectionListener : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        Logger.d("音频服务连接成功")
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        Logger.d("音频服务连接失败")
    }
}
