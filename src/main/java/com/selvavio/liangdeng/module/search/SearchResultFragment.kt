/*
 * Shows search results for one keyword, either across all categories or within the single category
 * passed as the "categoryId" argument. loadData picks the request from category. Category 0 calls
 * searchAll, and onSearchLoaded flattens the response into titled sections that replace the list.
 * Any other value calls getSearchList page by page, and onPageLoaded appends the rows and advances
 * pageNo. SearchAdapter maps each item's class to a view type and a view holder that fills an item
 * view model and, on click, starts WebActivity with a route or BookAudioActivity. setKeyword only
 * stores the keyword; the list reloads through refresh, which onResume calls every time the
 * fragment resumes.
 */
package com.selvavio.liangdeng.module.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.welridor.api.bean.LDHomeBean
import com.selvavio.welridor.api.bean.LDSearchBean
import com.selvavio.welridor.api.response.ListResponse
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.SearchBinding
import com.selvavio.liangdeng.module.course.BookAudioActivity
import com.selvavio.liangdeng.module.home.viewmodel.DetailItemState
import com.selvavio.liangdeng.module.home.viewmodel.IconItemState
import com.selvavio.liangdeng.module.search.viewmodel.SearchTitleViewModel
import com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel
import com.selvavio.liangdeng.module.web.WebActivity
import com.google.gson.reflect.TypeToken
import com.draroro.base.BaseListFragment
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseViewModel
import com.draroro.frame.image.TimeUtils
import com.draroro.e.LoadResult
import com.draroro.superrecyclerview.SuperRecyclerView
import com.draroro.util.GsonHelper
import com.draroro.util.showToast

/**
 *  @描述：    搜索结果页面
 */
class SearchResultFragment : BaseListFragment<SearchBinding>() {
    /**
     * Category to search, read from the arguments; 0 means all categories and turns off load-more.
     */
    private var category = 0
    /**
     * Next page to request in category mode; onRefresh resets it to 1 and onPageLoaded increments
     * it after each successful page.
     */
    private var pageNo = 1
    /**
     * Sent unchanged with both request kinds; an unset keyword is searched as the empty string.
     */
    private var keyword = ""
    /**
     * Shows the refresh spinner first, then runs onRefresh directly so the search reloads with the
     * current keyword.
     */
    fun refresh() {
        getRecyclerView().setRefreshing(true)
        onRefresh()
    }

    /**
     * Only stores the value; nothing is reloaded until refresh or onResume runs.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Reads the key written by newInstance; without arguments, or without that key, the fragment
     * searches all categories.
     */
    override fun initArguments() {
        val bundle = arguments
        category = bundle?.getInt("categoryId") ?: 0
    }

    override fun initView() {}
    override fun getEmptyLayoutId(): Int {
        return R.layout.layout_search_empty
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    /**
     * Only category tabs page; the all-category search returns everything in one response.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return category != 0
    }

    /**
     * Uses !!, so calling this before the binding exists, or after it is gone, throws a
     * NullPointerException.
     */
    override fun getRecyclerView(): SuperRecyclerView {
        return getBinding()!!.recyclerView
    }

    override fun createAdapter(): BaseAdapter {
        return SearchAdapter()
    }

    /**
     * Rows build their own models in each view holder's initXmlModel, so this returns only a plain
     * BaseViewModel.
     */
    override fun createItemViewModel(item: Any?, binding: ViewDataBinding, position: Int): BaseViewModel {
        return BaseViewModel()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
    }

    /**
     * Requests the page held in pageNo, which onPageLoaded already advanced past the last page it
     * received.
     */
    override fun onLoadMore() {

        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun onRefresh() {
        // Starting again from page 1 makes onPageLoaded clear the adapter before appending, so a
        // refresh replaces the list instead of adding to it.
        pageNo = 1
        // Clears the loading-complete flag that onPageLoaded sets once all rows are held, so
        // load-more works again after a refresh.
        getRecyclerView().setLoadingComplete(false)
        loadData()
    }

    override fun onResume() {
        super.onResume()

        // Every return to this fragment reloads from the first page, picking up a keyword set
        // while it was hidden.
        refresh()
    }

    // categoryId 为 0 时搜索全部分类，否则按分类分页加载
    private fun loadData() {
        // Hides the empty view before the request; the success handlers show it again only when
        // the adapter ends up with no items.
        getRecyclerView().hideEmptyView()
        if (category == 0) {
            ApiRepository.getInstance().searchAll(keyword).apply {
                // The success and error callbacks are registered on the request before subscribe()
                // starts it.
                onSuccess { t -> onSearchLoaded(this@SearchResultFragment, t) }
                onError { t -> onSearchError(this@SearchResultFragment, t) }
            }.apply {
                // Registering the subscription with addDisposable ties the request to the
                // fragment's disposables.
                addDisposable(subscribe())
            }
        } else {
            // Sends keyword, category and the current pageNo; the result is appended by
            // onPageLoaded.
            ApiRepository.getInstance().getSearchList(keyword, category, pageNo).apply {
                onSuccess { t ->
                    onPageLoaded(this@SearchResultFragment, t)
                }
                onError { t -> onLoadError(this@SearchResultFragment, t) }
            }.apply {
                addDisposable(subscribe())
            }
        }
    }

    inner class SearchAdapter : BaseAdapter() {
        /**
         * The view type comes from the item's runtime class, so rows must hold the concrete
         * LDHomeBean subtypes; section-title Strings and any other class fall through to 0.
         */
        override fun getItemViewType(position: Int): Int {
            if (getItem(position) is LDHomeBean.LDCourse) {
                return 1
            } else if (getItem(position) is LDHomeBean.LDMingXiang) {
                return 2
            } else if (getItem(position) is LDHomeBean.LDHaoShu) {
                return 3
            } else if (getItem(position) is LDHomeBean.LDNews) {
                return 4
            } else if (getItem(position) is LDHomeBean.LDTeacher) {
                return 5
            } else if (getItem(position) is LDHomeBean.LDListenTeacher) {
                return 6
            }
            return 0
        }

        /**
         * Each type gets its own layout and holder; every holder gets this fragment so its click
         * handler can start an activity from fragment.activity.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            when (viewType) {
                1 -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_course_sub, parent, false)
                    return CourseViewHolder(this@SearchResultFragment, binding)
                }
                2 -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_search_mx, parent, false)
                    return MingXiangViewHolder(this@SearchResultFragment, binding)
                }
                3 -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_home_hs, parent, false)
                    return HaoShuViewHolder(this@SearchResultFragment, binding)
                }
                4 -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_home_news_ld, parent, false)
                    return NewsViewHolder(this@SearchResultFragment, binding)
                }
                5 -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_search_teacher, parent, false)
                    return TeacherViewHolder(this@SearchResultFragment, binding)
                }
                6 -> {
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_search_teacher_l, parent, false)
                    return ListenTeacherViewHolder(this@SearchResultFragment, binding)
                }
            }
            // Type 0, and any unknown type, is inflated as the section title row.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_title, parent, false)
            return TitleViewHolder(binding)
        }

        inner class TitleViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                val model = SearchTitleViewModel()
                // A non-String item leaves the model empty instead of failing.
                if (item is String) {
                    model.getMessage().set(item)
                    model.getVisible().set(position)
                }
                return model
            }
        }

        inner class CourseViewHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                // DetailItemState's fields are reused for course data. For example, title holds
                // the cover image, and hint holds the price turned into a string.
                val model = DetailItemState()
                if (item is LDHomeBean.LDCourse) {
                    model.title.set(item.cover)
                    model.subtitle.set(item.name)
                    model.caption.set(item.title)
                    model.summary.set("${item.user_num}人已学")
                    model.hint.set("${item.price}")
                    // checked is true only when is_svip is exactly 1; any other value counts as
                    // not SVIP.
                    model.checked.set(item.is_svip == 1)
                    model.clickListener = View.OnClickListener { v ->
                        openCourse(fragment, item, v)
                    }
                }
                return model
            }

            /**
             * The cast holds because this listener is only created inside the is LDCourse check;
             * the route is relative, with an empty title.
             */
            private fun openCourse(fragment: SearchResultFragment, item: Any?, v: View?) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity, "", "#/course/detail?type=1&id=${(item as LDHomeBean.LDCourse).id}")
            }
        }

        inner class MingXiangViewHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                // SearchViewModel fields carry meditation data here: keyword holds the cover, hint
                // the name, resultTitle the learner count and historyText the formatted duration.
                val model = SearchViewModel()
                if (item is LDHomeBean.LDMingXiang) {
                    model.keyword.set(item.cover)
                    model.hint.set(item.name)
                    model.resultTitle.set("${item.user_num}人已学")
                    model.historyText.set(TimeUtils.formatDuration(item.duration))
                    model.clickListener = View.OnClickListener { v ->
                        openMingXiang(fragment, item, v)
                    }
                }
                return model
            }

            private fun openMingXiang(fragment: SearchResultFragment, item: Any?, v: View?) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity, "", "#/meditation/detail?type=3&id=${(item as LDHomeBean.LDMingXiang).id}")
            }
        }

        inner class HaoShuViewHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                // IconItemState's title holds the book image, subtitle the name and hint the
                // title; caption gets the play count built below.
                val model = IconItemState()
                if (item is LDHomeBean.LDHaoShu) {
                    model.title.set(item.img)
                    model.subtitle.set(item.name)
                    model.hint.set(item.title)
                    var count = String.format("%d播放量", item.view_num)
                    // The count is shortened only above 10000, so 10000 itself shows as the plain
                    // number. Whole multiples drop the decimal: 20000 gives "2万播放量". Other values
                    // get one decimal: 12345 gives "1.2万播放量".
                    if (item.view_num > 10000) {
                        if (item.view_num % 10000 == 0) {
                            count = String.format("%d万播放量", item.view_num / 10000)
                        } else {
                            // String.format uses the default locale, so the decimal separator
                            // follows the device settings.
                            count = String.format("%.1f万播放量", item.view_num / 10000.toFloat())
                        }
                    }
                    model.caption.set(count)
                    model.clickListener = View.OnClickListener { v ->
                        openHaoShu(fragment, item, v)
                    }
                }
                return model
            }

            private fun openHaoShu(fragment: SearchResultFragment, item: Any?, v: View?) {
                // Passes the id as a string and the name; the remaining five arguments are passed
                // as null.
                BookAudioActivity.start(fragment.activity, (item as LDHomeBean.LDHaoShu).id.toString(), item.name, null, null, null, null, null)
            }
        }

        inner class NewsViewHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                // News reuses IconItemState but leaves hint unset; caption carries the reader
                // count.
                val model = IconItemState()
                if (item is LDHomeBean.LDNews) {
                    model.title.set(item.img)
                    model.subtitle.set(item.title)
                    model.caption.set("${item.read}人在读")
                    model.clickListener = View.OnClickListener { v ->
                        openNews(fragment, item, v)
                    }
                }
                return model
            }

            private fun openNews(fragment: SearchResultFragment, item: Any?, v: View?) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity, "", "#/news/detail?id=${(item as LDHomeBean.LDNews).id}")
            }
        }

        inner class TeacherViewHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                val model = SearchViewModel()
                if (item is LDHomeBean.LDTeacher) {
                    model.keyword.set(item.img)
                    model.hint.set(item.name)
                    model.emptyText.set(item.title)
                    // The minimum price is inserted as text with %s, so it appears as the field's
                    // own string form after the ¥ sign.
                    model.errorText.set(String.format("¥%s/次", item.min_price))
                    model.resultTitle.set("${item.service_num}人咨询")
                    model.clickListener = View.OnClickListener { v -> openTeacher(fragment, item, v) }
                }
                return model
            }

            /**
             * Unlike the course, meditation and news routes, this URL is prefixed with the H5 base
             * URL from AppSession.
             */
            private fun openTeacher(fragment: SearchResultFragment, item: Any?, v: View?) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity, "", "${AppSession.getInstance().getH5BaseUrl()}#/consulting/detail?id=${(item as LDHomeBean.LDTeacher).id}")
            }
        }

        inner class ListenTeacherViewHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseViewModel {
                val model = SearchViewModel()
                if (item is LDHomeBean.LDListenTeacher) {
                    model.keyword.set(item.img)
                    model.hint.set(item.name)
                    model.emptyText.set(item.title)
                    // Only the first four keywords are shown, in the fields tip, tag, count and
                    // note. Extra entries are ignored, fewer leave the remaining fields unset, and
                    // a null list skips them all.
                    item.keywords?.apply {
                        for (i in indices) {
                            when (i) {
                                0 -> model.tip.set(this[0])
                                1 -> model.tag.set(this[1])
                                2 -> model.count.set(this[2])
                                3 -> model.note.set(this[3])
                            }
                        }
                    }
                    // Rate and listen count are shown as their plain string forms, with no unit
                    // text added.
                    model.footerText.set("${item.rate}")
                    model.resultTitle.set("${item.listen_num}")
                    model.clickListener = View.OnClickListener { v -> openListenTeacher(fragment, item, v) }
                }
                return model
            }

            /**
             * Like openTeacher, this builds a full URL from the H5 base URL plus a detail route
             * keyed by id.
             */
            private fun openListenTeacher(fragment: SearchResultFragment, item: Any?, v: View?) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity, "", "${AppSession.getInstance().getH5BaseUrl()}#/pourout/detail?id=${(item as LDHomeBean.LDListenTeacher).id}")
            }
        }
    }

    companion object {
        /**
         * Stores categoryId under the key that initArguments reads back, so the category survives
         * fragment recreation.
         */
        fun newInstance(categoryId: Int): SearchResultFragment {
            val fragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putInt("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The toast appears only while the fragment has a context. Both spinners stop and the
         * more-progress view is hidden, so a failed search does not leave the list stuck loading.
         */
        private fun onSearchError(fragment: SearchResultFragment, t: LoadResult) {
            val context = fragment.context
            if (context != null) {
                context.showToast(t.message)
            }
            fragment.getRecyclerView().setRefreshing(false)
            fragment.getRecyclerView().setLoadingMore(false)
            fragment.getRecyclerView().moreProgressView.visibility = View.GONE
        }

        private fun onSearchLoaded(fragment: SearchResultFragment, t: LDSearchBean) {
            val data = ArrayList<Any>()
            // Each non-empty list is preceded by a String section title. Titles get view type 0
            // and are drawn by TitleViewHolder with the title as its message. Empty or null lists
            // add neither title nor items, and the order of these blocks sets the section order.
            if (t.course_list != null && t.course_list.size > 0) {
                data.add("课程")
                data.addAll(t.course_list)
            }
            if (t.znmx_list != null && t.znmx_list.size > 0) {
                data.add("冥想")
                data.addAll(t.znmx_list)
            }
            if (t.ting_list != null && t.ting_list.size > 0) {
                data.add("好书")
                data.addAll(t.ting_list)
            }
            if (t.news_list != null && t.news_list.size > 0) {
                data.add("文章")
                data.addAll(t.news_list)
            }
            if (t.teacher_list != null && t.teacher_list.size > 0) {
                data.add("咨询师")
                data.addAll(t.teacher_list)
            }
            if (t.listen_list != null && t.listen_list.size > 0) {
                data.add("倾诉师")
                data.addAll(t.listen_list)
            }
            // The whole list is replaced on every all-category load, and pageNo is not used: this
            // tab has no load-more (isLoadMoreEnabled).
            fragment.getAdapter().setData(data)
            // Shows the empty view only when every section was null or empty; otherwise it stays
            // hidden from loadData.
            if (data.isEmpty()) fragment.getRecyclerView().showEmptyView()
            fragment.getRecyclerView().setRefreshing(false)
        }

        private fun onPageLoaded(fragment: SearchResultFragment, result: ListResponse.Page<LDHomeBean>) {
            // Page 1 means a fresh load from onRefresh, so earlier results are dropped before this
            // page is added.
            if (fragment.pageNo == 1) {
                fragment.getAdapter().clear()
            }
            // Null or empty rows add nothing, but the checks below and the pageNo increment still
            // run.
            if (result.rows != null && result.rows.size > 0) {
                // Rows are written to JSON and read back as a list of the concrete subtype for
                // this category, so getItemViewType's class checks match. A null parse appends an
                // empty list, and a category outside 1 to 6 appends nothing.
                when (fragment.category) {
                    1 -> fragment.getAdapter().append(GsonHelper.fromJson(GsonHelper.toJson(result.rows), object : TypeToken<ArrayList<LDHomeBean.LDCourse?>?>() {}.type)
                            ?: ArrayList<Any>())
                    2 -> fragment.getAdapter().append(GsonHelper.fromJson(GsonHelper.toJson(result.rows), object : TypeToken<ArrayList<LDHomeBean.LDMingXiang?>?>() {}.type)
                            ?: ArrayList<Any>())
                    3 -> fragment.getAdapter().append(GsonHelper.fromJson(GsonHelper.toJson(result.rows), object : TypeToken<ArrayList<LDHomeBean.LDHaoShu?>?>() {}.type)
                            ?: ArrayList<Any>())
                    4 -> fragment.getAdapter().append(GsonHelper.fromJson(GsonHelper.toJson(result.rows), object : TypeToken<ArrayList<LDHomeBean.LDNews?>?>() {}.type)
                            ?: ArrayList<Any>())
                    5 -> fragment.getAdapter().append(GsonHelper.fromJson(GsonHelper.toJson(result.rows), object : TypeToken<ArrayList<LDHomeBean.LDTeacher?>?>() {}.type)
                            ?: ArrayList<Any>())
                    6 -> fragment.getAdapter().append(GsonHelper.fromJson(GsonHelper.toJson(result.rows), object : TypeToken<ArrayList<LDHomeBean.LDListenTeacher?>?>() {}.type)
                            ?: ArrayList<Any>())
                }
            }
            // Compares the server's total with the number of items now held. For example, a total
            // of 25 with 25 items loaded marks loading complete and stops further load-more until
            // the next refresh.
            if (result.total <= (fragment.getAdapter().data?.size ?: 0)) {
                fragment.getRecyclerView().setLoadingComplete(true)
            }
            if ((fragment.getAdapter().data?.size ?: 0) == 0) {
                fragment.getRecyclerView().showEmptyView()
            }
            fragment.getRecyclerView().setRefreshing(false)
            // Incremented after every success, including empty pages, so the next onLoadMore asks
            // for the following page.
            fragment.pageNo++
        }

        /**
         * Same handling as onSearchError: toast if attached, stop both spinners, hide the
         * more-progress view. pageNo is not changed, so the next attempt requests the same page
         * again.
         */
        private fun onLoadError(fragment: SearchResultFragment, t: LoadResult) {
            val context = fragment.context
            if (context != null) {
                context.showToast(t.message)
            }
            fragment.getRecyclerView().setRefreshing(false)
            fragment.getRecyclerView().setLoadingMore(false)
            fragment.getRecyclerView().moreProgressView.visibility = View.GONE
        }
    }
}
