/*
 * initArguments runs in onCreate; once the view exists, the base class's hooks run, then
 * initRecyclerView wires the list and startLoading runs last. Subclasses fill the adapter from
 * onRefresh and onLoadMore. The default adapter inflates getItemLayoutId with data binding, so a
 * subclass keeping it must return a binding layout there.
 */
package com.draroro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draroro.superrecyclerview.SuperRecyclerView

/**
 * A fragment around one [SuperRecyclerView]: pulling down calls [onRefresh], reaching the end calls
 * [onLoadMore]. By default each row inflates [getItemLayoutId] and binds [createItemViewModel].
 */
abstract class BaseListFragment<B : ViewDataBinding> : BaseFragment<B>() {
    /**
     * Set in initRecyclerView; calling getAdapter before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: BaseAdapter

    abstract fun getRecyclerView(): SuperRecyclerView

    abstract fun onRefresh()

    abstract fun onLoadMore()

    open fun initArguments() {}

    open fun getItemLayoutId(): Int = 0

    open fun getEmptyLayoutId(): Int = 0

    open fun isRefreshEnabled(): Boolean = true

    open fun isLoadMoreEnabled(): Boolean = true

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open fun createItemViewModel(item: Any?, binding: ViewDataBinding, position: Int): BaseViewModel = BaseViewModel()

    open fun createAdapter(): BaseAdapter = object : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            object : BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getItemLayoutId(), parent, false)) {
                // Runs on every bind, so a row gets a newly created model each time it is shown.
                override fun initXmlModel(item: Any?, position: Int) = createItemViewModel(item, binding, position)
            }
    }

    /** Runs once the list is set up; a list that loads as soon as it shows starts its first page here. */
    open fun startLoading() {}

    fun getAdapter(): BaseAdapter = listAdapter

    /**
     * An override that skips this body leaves listAdapter unset, and getAdapter then throws.
     */
    open fun initRecyclerView() {
        listAdapter = createAdapter()
        getRecyclerView().run {
            setLayoutManager(createLayoutManager())
            setAdapter(listAdapter)
            setRefreshEnabled(isRefreshEnabled())
            setLoadMoreEnabled(isLoadMoreEnabled())
            // The default 0 adds no empty view.
            setEmptyLayout(getEmptyLayoutId())
            setOnRefreshListener { onRefresh() }
            // By the time onLoadMore runs, SuperRecyclerView has set its loading flag; adding rows
            // or calling setLoadingMore(false) clears it.
            setOnLoadMoreListener { onLoadMore() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs initData, initView, initListeners and registerEventBus first, so anything
        // they set up exists before the list is wired.
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        startLoading()
    }
}
