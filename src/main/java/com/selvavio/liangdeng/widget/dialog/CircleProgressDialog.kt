/*
 * A modal dialog whose only content is a default indeterminate ProgressBar; the transparent window
 * background leaves just the spinner visible.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** The loading spinner the screens show while a request runs. */
class CircleProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A touch outside doesn't dismiss it, but the dialog stays cancelable by back.
        setCanceledOnTouchOutside(false)
    }
}
