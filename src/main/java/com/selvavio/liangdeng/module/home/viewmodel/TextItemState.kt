/*
 * Holds title and subtitle text, a private visibility flag and one nullable click listener for a
 * data-bound text item.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class TextItemState : BaseViewModel() {
    var clickListener: View.OnClickListener? = null
    val title = ObservableField("")
    val subtitle = ObservableField("")
    private val visible = ObservableBoolean(false)
}
