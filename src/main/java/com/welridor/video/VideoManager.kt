/*
 * Keeps the signed-in call user for the whole process. login stores the user and then calls
 * onLoggedIn at once on the caller's thread. loginInfo reads the user back, and logout resets it
 * to null.
 */
package com.welridor.video

import android.app.Activity
import android.app.Application
import com.welridor.video.model.UserModel

/**
 * The app's video-call session: the logged-in call user.
 * The NetEase RTC SDK behind it can't be had here, so no call is placed (see README).
 */
class VideoManager private constructor() {
    private var user: UserModel? = null

    fun init(app: Application, launcher: Class<out Activity>) {}

    fun initSDK() {}

    fun login(activity: Activity, user: UserModel, onLoggedIn: () -> Unit) {
        this.user = user
        onLoggedIn()
    }

    fun initG2(activity: Activity) {}

    fun loginInfo(): UserModel? = user

    fun logout() {
        user = null
    }

    companion object {
        private val instance = VideoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
