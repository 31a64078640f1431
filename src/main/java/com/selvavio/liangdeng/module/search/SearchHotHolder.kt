/*
 * Binds one hot-keyword row in the search screen's two-column grid. Each bind creates a new
 * SearchResultViewModel and fills it from a SearchHistoryBean. Any other item type gets an
 * unfilled model with no click listener. Tapping a filled row calls back into
 * SearchActivity.search with that keyword.
 */
package com.selvavio.liangdeng.module.search

import android.view.View
import androidx.databinding.ViewDataBinding
import com.selvavio.welridor.api.bean.SearchHistoryBean
import com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseViewModel

/**
 * 搜索页热门列表项
 */
class SearchHotHolder(private val activity: SearchActivity, binding: ViewDataBinding) : BaseViewHolder(binding) {

    override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
        val model = SearchResultViewModel()
        when (item) {
            is SearchHistoryBean -> {
                // loading receives the 1-based rank, so the item at position 0 gets 1.
                model.loading.set(position+1)
                model.query.set(item.keyword)
                model.clickListener = View.OnClickListener { activity.search(item.keyword) }
            }
        }
        return model
    }
}
