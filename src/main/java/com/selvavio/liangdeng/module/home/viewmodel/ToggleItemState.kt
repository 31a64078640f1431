/*
 * Holds a toggle's title, subtitle, selected flag and click listener for data binding.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class ToggleItemState:BaseViewModel() {
    val title = ObservableField("")
    /**
     * Unlike title, has no initial value, so get() returns null until a caller sets it.
     */
    val subtitle = ObservableField<String>()
    var clickListener: View.OnClickListener? = null
    val selected = ObservableBoolean(false)
}
