package com.selvavio.liangdeng.module.search.viewmodel

import android.text.Spanned
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseViewModel

/**
 * Holder for one search result. loading starts at 1, unlike the other search models.
 */
class SearchResultViewModel : BaseViewModel() {

    var clickListener: View.OnClickListener? = null

    val loading = ObservableInt(1)
    val query = ObservableField<String>("")
    /**
     * Created without an initial value, so get() returns null until a Spanned is set.
     */
    val highlight = ObservableField<Spanned>()
}
