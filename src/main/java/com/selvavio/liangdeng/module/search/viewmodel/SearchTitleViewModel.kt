/*
 * Holds the two bindable values of a section title row, reachable only through their getters.
 */
package com.selvavio.liangdeng.module.search.viewmodel

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseViewModel

/**
 * State for a section title row. The message starts empty and visible starts at 0 until a caller
 * sets them.
 */
class SearchTitleViewModel : BaseViewModel() {
    private val message = ObservableField<String>("")
    private val visible = ObservableInt(0)

    /**
     * Both getters return the same observable instance on every call, so callers change the row by
     * setting values on them.
     */
    fun getVisible(): ObservableInt {
        return visible
    }

    fun getMessage(): ObservableField<String> {
        return message
    }
}
