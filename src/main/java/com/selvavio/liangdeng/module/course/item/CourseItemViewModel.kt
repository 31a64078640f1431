package com.selvavio.liangdeng.module.course.item

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

/**
 * Bound state for one course row. Text fields start as empty strings, flags as false, and cover
 * (the play-state icon) stays null until set.
 */
class CourseItemViewModel : BaseViewModel() {

    val cover = ObservableField<Drawable>()
    val subtitle = ObservableField("")
    val title = ObservableField("")
    val duration = ObservableField("")
    val label = ObservableField("")
    val selected = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    /**
     * Null means the row has no click handler.
     */
    var clickListener: View.OnClickListener? = null
}
