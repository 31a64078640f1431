package com.selvavio.liangdeng.module.search.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseViewModel

/**
 * Data-binding holder for the search screen. Each field is one fixed instance, so a
 * layout bound to it sees later set() calls. All text fields start as empty strings rather than
 * null.
 */
class SearchViewModel : BaseViewModel() {
    val keyword = ObservableField<String>("")
    var clickListener: View.OnClickListener? = null
    private val isLoading = ObservableInt(0)
    val hint = ObservableField<String>("")
    val emptyText = ObservableField<String>("")
    val resultTitle = ObservableField<String>("")
    val historyText = ObservableField<String>("")
    val errorText = ObservableField<String>("")

    val footerText = ObservableField<String>("")

    val tip = ObservableField<String>("")
    val tag = ObservableField<String>("")
    val count = ObservableField<String>("")
    val note = ObservableField<String>("")
}
