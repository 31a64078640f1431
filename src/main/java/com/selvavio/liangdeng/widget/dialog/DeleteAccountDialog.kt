/*
 * Wraps the dialog_delete_account binding in a plain Dialog. The binding is inflated once at
 * construction and set as the content view. setXmlModel returns the dialog so calls can be
 * chained.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.DialogDeleteAccountBinding
import com.selvavio.liangdeng.module.setting.viewmodel.SettingItemViewModel

/** Asks for the SMS code that confirms closing the account; [layout] holds the captcha slider while it shows. */
class DeleteAccountDialog(context: Context) : Dialog(context) {
    private val binding: DialogDeleteAccountBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_account, null, false)

    /**
     * Read through the binding on each access, so it is always the container inside this dialog's
     * own content.
     */
    val layout: FrameLayout get() = binding.layout

    init {
        setContentView(binding.root)
    }

    fun setXmlModel(model: SettingItemViewModel): DeleteAccountDialog {
        binding.setXmlmodel(model)
        return this
    }

    fun setLayoutVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden container takes no room in the dialog.
        layout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
