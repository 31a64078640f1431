/*
 * An AndroidLogAdapter subclass that SplashActivity registers with Logger, so Logger calls are
 * dropped instead of printed.
 */
package com.selvavio.liangdeng.module.splash

import com.orhanobut.logger.AndroidLogAdapter

/**
 * isLoggable 始终返回 false，在代码中添加日志不会被输出
 */
class QuietLogAdapter : AndroidLogAdapter() {
    override fun isLoggable(priority: Int, tag: String?): Boolean = false
}
