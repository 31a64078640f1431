/*
 * init accepts an Application and performs no work.
 */
package com.selvavio.liangdeng.app

import android.app.Application

class AppInit {

    fun init(context: Application) {
    }

}
