package com.welridor.video

import android.app.Activity
import android.app.Application
import com.welridor.video.model.UserModel

/**
 * The app's video-call session: the logged-in call user and whether the call engine is set up.
 * The NetEase RTC SDK behind it can't be had here, so no call is placed (see README).
 */
class VideoManager private constructor() {
    private var app: Application? = null
    private var user: UserModel? = null
    private var engineReady = false

    fun init(app: Application, launcher: Class<out Activity>) {
        this.app = app
    }

    fun initSDK() {
        engineReady = false
    }

    fun login(activity: Activity, user: UserModel, onLoggedIn: () -> Unit) {
        this.user = user
        onLoggedIn()
    }

    fun initG2(activity: Activity) {
        engineReady = user != null && app != null
    }

    fun loginInfo(): UserModel? = user

    fun logout() {
        user = null
        engineReady = false
    }

    companion object {
        private val instance = VideoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
