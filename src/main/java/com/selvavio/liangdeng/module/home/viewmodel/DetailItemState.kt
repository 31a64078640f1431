/*
 * Gives a detail item four text fields, a hint, a checked flag and one click listener.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class DetailItemState: BaseViewModel() {
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val caption = ObservableField("")
    val summary = ObservableField("")
    val hint = ObservableField<String>("")
    /**
     * An ObservableField<Boolean>, not an ObservableBoolean, so get() returns a nullable Boolean.
     */
    val checked = ObservableField(false)
    var clickListener: View.OnClickListener? = null
}
