/*
 * Row state for a teacher list item. It holds observable strings for the layout to bind to and two
 * optional click listeners exposed through explicit getter and setter pairs.
 */
package com.selvavio.liangdeng.module.home.model

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

/** One teacher row of AdvisoryFragment's list (item_teacher_advisory); unset prices stay empty. */
class TeacherItemState : BaseViewModel() {
    val img = ObservableField("")
    val name = ObservableField("")
    val title = ObservableField("")
    val rate = ObservableField("")
    val serviceNum = ObservableField("")
    val serviceTime = ObservableField("")
    val minPrice = ObservableField("")
    val minPhonePrice = ObservableField("")
    val minVideoPrice = ObservableField("")
    val keyword1 = ObservableField("")
    val keyword2 = ObservableField("")
    val keyword3 = ObservableField("")
    val keyword4 = ObservableField("")
    /**
     * Both listeners stay null until a setter is called, and the getters return null until then.
     * Passing null to a setter clears a listener.
     */
    private var itemClick: View.OnClickListener? = null
    private var buttonClick: View.OnClickListener? = null

    fun getOnItemClick() = itemClick
    fun setOnItemClick(listener: View.OnClickListener?) { itemClick = listener }
    fun getOnButtonClick() = buttonClick
    fun setOnButtonClick(listener: View.OnClickListener?) { buttonClick = listener }
}
