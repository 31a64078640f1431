/*
 * Receives X5 init callbacks from SplashActivity and only logs whether the X5 core is used.
 */
package com.selvavio.liangdeng.module.splash

import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.QbSdk

class X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
    }
    override fun onViewInitFinished(isX5Core: Boolean) {
        Logger.d("onViewInitFinished is $isX5Core")
    }
}
