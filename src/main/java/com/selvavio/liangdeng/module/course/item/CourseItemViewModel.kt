package com.selvavio.liangdeng.module.course.item

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

/**
 * Bound state for one course row. Text fields start as empty strings, flags as false, and label
 * stays null until set.
 */
class CourseItemViewModel : BaseViewModel() {

    val cover = ObservableField("")
    val subtitle = ObservableField("")
    val title = ObservableField("")
    val duration = ObservableField("")
    val label = ObservableField<Drawable>()
    val selected = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    /**
     * Null means the row has no click handler.
     */
    private var clickListener: View.OnClickListener? = null

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }
}
