/*
 * Shows a paged, pull-to-refresh list of courses for one category id taken from the fragment
 * arguments. A refresh resets the page counter to 1; it and load-more both call loadPage, which
 * requests pages of 10 for that category. A successful page clears the adapter when it is page 1,
 * appends the rows, marks loading complete once the total is reached, and advances the page. Each
 * course is mapped into a DetailItemState whose click opens the course detail in WebActivity.
 */
package com.selvavio.liangdeng.module.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import com.selvavio.welridor.api.bean.LDHomeBean
import com.selvavio.welridor.api.response.ListResponse
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.CourseListBinding
import com.selvavio.liangdeng.module.home.viewmodel.DetailItemState
import com.selvavio.liangdeng.module.web.WebActivity
import com.draroro.base.BaseListFragment
import com.draroro.base.BaseViewModel
import com.draroro.e.LoadResult
import com.draroro.superrecyclerview.SuperRecyclerView
import com.draroro.util.showToast

/**
 * 课程列表
 */
class CourseListFragment : BaseListFragment<CourseListBinding>() {

    /**
     * Stays 0 when no argument was set.
     */
    private var categoryId = 0
    /**
     * One-based number of the next page to request; it advances only after a page is accepted.
     */
    private var page = 1

    override fun initArguments() {
        categoryId = arguments?.getInt("categoryId") ?: 0
    }

    private fun loadPage() {
        val loader = ApiRepository.getInstance().getCoursePage(categoryId, 1, page, 10)
        val requested = page
        loader.onSuccess {
            // A page asked for before a refresh reset the count is stale and dropped.
            if (requested == page) onPageLoaded(it)
        }
        loader.onError {
            onLoadError(it)
        }
        addDisposable(loader.subscribe())
    }

    private fun onPageLoaded(pageData: ListResponse.Page<LDHomeBean.LDCourse>) {
        // Page 1 means a refresh, so the old rows are cleared before the new ones are appended.
        if (page == 1) {
            getAdapter().clear()
        }
        // Null rows append nothing.
        getAdapter().append(pageData.rows ?: arrayListOf<Any>())
        // Elvis binds tighter than <=, so total is compared with the loaded count or 0. With total
        // 23, pages of 10, 10 and 3 reach 23 and stop load-more.
        if (pageData.total <= getAdapter().data?.size ?: 0) {
            getRecyclerView().setLoadingComplete(true)
        }
        getRecyclerView().setRefreshing(false)
        page++
    }

    /**
     * The toast is shown only while attached to a context. Both spinners stop, and page is
     * unchanged, so the next refresh or load-more asks for the same page again.
     */
    private fun onLoadError(it: LoadResult) {
        context?.run {
            showToast(it.message)
        }
        getRecyclerView().setRefreshing(false)
        getRecyclerView().setLoadingMore(false)
        getRecyclerView().getMoreProgressView().visibility = View.GONE
    }

    private fun onCourseClick(item: Any?, view: View) {
        // Opens the detail route with the course id.
        WebActivity.startWithBackHome(activity, "", "#/course/detail?type=1&id=${(item as LDHomeBean.LDCourse).id}")
    }

    override fun getLayoutId() = R.layout.fragment_course_sub

    override fun startLoading() {
        // The refresh spinner is shown right away, and the first page is then loaded through
        // onRefresh.
        super.startLoading()
        getRecyclerView().setRefreshing(true)
        onRefresh()
    }

    override fun getRecyclerView(): SuperRecyclerView = getBinding()?.recyclerView!!

    override fun createItemViewModel(item: Any?, binding: ViewDataBinding, position: Int): BaseViewModel {
        // Fields are shifted into the state: cover goes to title, name to subtitle, title to
        // caption, and is_svip equal to 1 sets checked. Items that are not courses get an empty
        // state with no click listener.
        val viewModel = DetailItemState()
        (item as? LDHomeBean.LDCourse)?.run {
            viewModel.title.set(cover)
            viewModel.subtitle.set(name)
            viewModel.caption.set(title)
            viewModel.summary.set("${user_num}人已学")
            viewModel.hint.set(price.toString())
            viewModel.checked.set(is_svip == 1)
            viewModel.clickListener = (View.OnClickListener {
                onCourseClick(item,it)
            })
        }
        return viewModel
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun isRefreshEnabled() = true

    override fun isLoadMoreEnabled() = true

    override fun initListeners() {
    }

    override fun onLoadMore() {
        // Requests the page that page currently points at.
        loadPage()
    }

    override fun getItemLayoutId() = R.layout.item_course_sub

    override fun onRefresh() {
        // Load-more is enabled again because a refresh may reveal more rows than before.
        page = 1
        getRecyclerView().setLoadingComplete(false)
        loadPage()
    }

    companion object {

        /**
         * 根据分类 id 创建课程列表
         */
        fun newInstance(categoryId: Int): CourseListFragment {
            // The category id is passed through arguments so that initArguments can read it back.
            val fragment = CourseListFragment()
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
