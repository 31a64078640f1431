/*
 * Pairs title and subtitle text with a visibility flag, off by default, and a single nullable
 * click listener.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class ClickableItemState : BaseViewModel(){

    val title = ObservableField("")
    val subtitle = ObservableField("")
    val visible = ObservableBoolean(false)
    var clickListener: View.OnClickListener? = null

}
