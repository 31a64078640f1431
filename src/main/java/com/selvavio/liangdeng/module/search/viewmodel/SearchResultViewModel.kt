package com.selvavio.liangdeng.module.search.viewmodel

import android.text.Spanned
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseViewModel

/**
 * Holder for one search result. isLoading starts at 1, unlike the other search models.
 */
class SearchResultViewModel : BaseViewModel() {

    private var clickListener: View.OnClickListener? = null

    private val isLoading = ObservableInt(1)
    private val query = ObservableField<String>("")
    /**
     * Created without an initial value, so get() returns null until a Spanned is set.
     */
    private val highlight = ObservableField<Spanned>()

    fun getLoading(): ObservableInt {
        return isLoading
    }

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

    fun getHighlight(): ObservableField<Spanned> {
        return highlight
    }

    fun getQuery(): ObservableField<String> {
        return query
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

}
