/*
 * Keeps title, subtitle and hint private, so callers can only assign the confirm and cancel
 * listeners, both null until set.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class ConfirmCancelItemState : BaseViewModel(){

    private val title = ObservableField("")
    private val subtitle = ObservableField("")
    private val hint = ObservableField("")

    var confirmClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null

}
