package com.selvavio.liangdeng.module.search.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseViewModel

/**
 * Data-binding holder for the search screen. Each getter returns the same field instance, so a
 * layout bound to it sees later set() calls. All text fields start as empty strings rather than
 * null.
 */
class SearchViewModel : BaseViewModel() {
    private val keyword = ObservableField<String>("")
    private var clickListener: View.OnClickListener? = null
    private val isLoading = ObservableInt(0)
    private val hint = ObservableField<String>("")
    private val emptyText = ObservableField<String>("")
    private val resultTitle = ObservableField<String>("")
    private val historyText = ObservableField<String>("")
    private val errorText = ObservableField<String>("")

    private val footerText = ObservableField<String>("")

    private val tip = ObservableField<String>("")
    private val tag = ObservableField<String>("")
    private val count = ObservableField<String>("")
    private val note = ObservableField<String>("")

    fun getCount(): ObservableField<String> {
        return count
    }

    fun getNote(): ObservableField<String> {
        return note
    }

    fun getTag(): ObservableField<String> {
        return tag
    }

    fun getTip(): ObservableField<String> {
        return tip
    }

    fun getKeyword(): ObservableField<String> {
        return keyword
    }

    fun getHistoryText(): ObservableField<String> {
        return historyText
    }

    fun getErrorText(): ObservableField<String> {
        return errorText
    }

    fun getFooterText(): ObservableField<String> {
        return footerText
    }

    fun getEmptyText(): ObservableField<String> {
        return emptyText
    }

    fun getHint(): ObservableField<String> {
        return hint
    }

    fun getResultTitle(): ObservableField<String> {
        return resultTitle
    }

    /**
     * Nullable, so passing null clears the listener. Bindings read it through getClickListener.
     */
    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

}
