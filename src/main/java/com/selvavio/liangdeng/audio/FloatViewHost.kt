/*
 * Lets an activity hold the floating player view that PlayerManager inflates and later refreshes.
 */
package com.selvavio.liangdeng.audio

import android.view.View

interface FloatViewHost {
    fun getFloatView(): View?
    fun setFloatView(view: View?)
}
