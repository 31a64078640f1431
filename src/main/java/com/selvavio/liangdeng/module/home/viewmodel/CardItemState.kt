/*
 * Holds the text, corner radius and two click listeners a data-bound card item reads. Calling
 * set() on any Observable field notifies bound views when the value changes, but the listener
 * properties are plain vars that notify nobody.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.draroro.base.BaseViewModel

class CardItemState : BaseViewModel() {
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val caption = ObservableField("")
    val buttonText = ObservableField("")
    val hint = ObservableField("")
    val primaryText = ObservableField("")
    val secondaryText = ObservableField("")
    val tertiaryText = ObservableField("")
    /**
     * Starts at 5f until a caller sets another radius.
     */
    val cornerRadius = ObservableFloat(5f)
    val cancelText = ObservableField("")
    val confirmText = ObservableField("")
    val tag = ObservableField("")
    private val viewModel = ObservableField("")
    var primaryClickListener: View.OnClickListener? = null
    var secondaryClickListener: View.OnClickListener? = null

}
