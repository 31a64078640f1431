/*
 * Binds one suggestion row, building a new SearchResultViewModel on each bind. For a
 * SearchHistoryBean, the keyword is highlighted against the search field's text and a tap runs
 * SearchActivity.search with it. Any other item type gets an unfilled model.
 */
package com.selvavio.liangdeng.module.search

import android.view.View
import androidx.databinding.ViewDataBinding
import com.selvavio.welridor.api.bean.SearchHistoryBean
import com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseViewModel

/**
 * 搜索页联想列表项（关键字高亮）
 */
class SearchQuickHolder(private val activity: SearchActivity, binding: ViewDataBinding) : BaseViewHolder(binding) {

    override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
        val model = SearchResultViewModel()
        when (item) {
            is SearchHistoryBean -> {
                // The highlight uses the field text at bind time, so rows bound before a later
                // keystroke keep their old highlighting until rebound.
                model.highlight.set(activity.buildHighlight(item.keyword))
                model.clickListener = View.OnClickListener { activity.search(item.keyword) }
            }
        }
        return model
    }
}
