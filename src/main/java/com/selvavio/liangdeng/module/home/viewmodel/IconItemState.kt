/*
 * Gives an icon item text fields, a drawable and one nullable click listener for data binding.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class IconItemState : BaseViewModel(){

    val title = ObservableField("")
    val subtitle = ObservableField("")
    val caption = ObservableField("")
    val summary = ObservableField("")
    /**
     * Created with no initial value, so get() returns null until a Drawable is set.
     */
    val icon = ObservableField<Drawable>()
    val hint = ObservableField("")
    var clickListener: View.OnClickListener? = null

}
