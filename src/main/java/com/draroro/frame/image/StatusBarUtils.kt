/*
 * Call setTransparent before the icon-colour calls: it assigns systemUiVisibility outright, which
 * drops a light-bar flag set earlier, while applyLightStatusBar and applyDarkStatusBar change only
 * that one bit and keep the rest.
 */
package com.draroro.frame.image

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Status-bar work for the screens: a see-through bar drawn over the content, its icon colour, and room for it above a title bar. */
object StatusBarUtils {
    fun setTransparent(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark icons, for a light bar. */
    fun applyLightStatusBar(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Light icons, for a dark bar. */
    fun applyDarkStatusBar(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Pads the view's top by the status bar's height and grows a fixed height by as much. */
    fun setStatusBarPadding(window: Window?, view: View?) {
        if (view == null) return
        val res = view.resources
        // Looks up the platform's own dimen by name; when it is not found the id is 0 and the
        // height added is 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) res.getDimensionPixelSize(id) else 0
        // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative constants
        // and keep their size. Example: a 144 px title bar under a 72 px status bar becomes 216 px
        // tall.
        view.layoutParams?.let { if (it.height > 0) it.height += height }
        // Adds to the padding already there, so a second call on the same view pads it twice.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    fun adjustForToolbar(toolbar: View?) = setStatusBarPadding(null, toolbar)
}
