/*
 * Provides a two-button confirm dialog built from a data-bound layout. Callers set the title,
 * message, labels and click handlers through chained setters, and initView copies those fields
 * into the views. onCreate runs initView once and registers it to run again on every show. Because
 * of that, setters called after creation but before a later show still reach the screen.
 */
package com.selvavio.liangdeng.widget.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.DialogButtonsBinding

class ConfirmDialog(context: Context) : AlertDialog(context) {
    private var binding: DialogButtonsBinding? = null
    private var cancelClick: View.OnClickListener? = null
    private var confirmClick: View.OnClickListener? = null
    private var title: String? = null
    private var message: String? = null
    /**
     * When false, the confirm button leaves the dialog open, so confirmClick must dismiss it
     * itself.
     */
    private var autoDismiss: Boolean = true
    private var cancel: String = "取消"
    private var confirm: String = "确定"
    /**
     * Each call sets the listeners anew, replacing any earlier ones. FILL_AND_STROKE with a
     * 1-pixel stroke draws the glyph outlines over their fill, which thickens the title and
     * confirm text.
     */
    private fun initView() {
        binding?.titleView?.text = title
        binding?.titleView?.paint?.style = Paint.Style.FILL_AND_STROKE
        binding?.titleView?.paint?.strokeWidth = 1F
        binding?.messageView?.text = message
        binding?.cancelButton?.text = cancel
        binding?.confirmButton?.text = confirm
        binding?.cancelButton?.setOnClickListener {
            // The cancel button always dismisses after its handler runs, whatever autoDismiss is
            // set to.
            cancelClick?.onClick(binding?.cancelButton)
            dismiss()
        }
        binding?.confirmButton?.setOnClickListener {
            confirmClick?.onClick(binding?.confirmButton)
            if (autoDismiss) {
                dismiss()
            }
        }
        binding?.confirmButton?.paint?.style = Paint.Style.FILL_AND_STROKE
        binding?.confirmButton?.paint?.strokeWidth = 1F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirm, null, false)
        setContentView(binding!!.root)
        // Back presses and outside taps no longer close the dialog; only the buttons or code can
        // dismiss it.
        setCancelable(false)
        setOnShowListener {
            initView()
        }
        // The width is set to the screen width in pixels, and removing the background drawable
        // drops the default window frame.
        window?.attributes?.width = context.resources.displayMetrics.widthPixels
        window?.setBackgroundDrawable(null)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        initView()
    }

    fun setTitle(title: String): ConfirmDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String): ConfirmDialog {
        this.message = message
        return this
    }

    /**
     * An empty label keeps the current text; for example, setOnCancelClick("", l) keeps the
     * default label but still installs l.
     */
    fun setOnCancelClick(cancel: String, cancelClick: View.OnClickListener): ConfirmDialog {
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel = cancel
        }
        this.cancelClick = cancelClick
        return this
    }

    /**
     * autoDismiss defaults to true; passing false is what lets the confirm handler decide when to
     * close.
     */
    fun setOnConfirmClick(confirm: String, confirmClick: View.OnClickListener, autoDismiss: Boolean = true): ConfirmDialog {
        if (!TextUtils.isEmpty(confirm)) {
            this.confirm = confirm
        }
        this.confirmClick = confirmClick
        this.autoDismiss = autoDismiss
        return this
    }
}
