/*
 * Base for full-screen popups that drop below an anchor view and close when their content is
 * tapped. The init block fixes the size, focus, outside-touch behaviour and a color background.
 * Subclasses only supply the content through initView, which showPop calls again on every show.
 */
package com.draroro.frame.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class BasePopupWindow(context: Context?) :
    PopupWindow(context) {
    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
    }

    abstract fun initView(): View

    fun showPop(anchor: View) {
        val v = initView()
        v.setOnClickListener {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        contentView = v
        // Above API 23 the height is cut to the space below the anchor's visible bottom. For
        // example, a 1920 px screen with the anchor ending at 300 gives a height of 1620.
        if (Build.VERSION.SDK_INT > 23) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
            height = h
            showAsDropDown(anchor, 0, 0)
            update()
        } else {
            showAsDropDown(anchor, 0, 0)
            update()
        }
    }
}
