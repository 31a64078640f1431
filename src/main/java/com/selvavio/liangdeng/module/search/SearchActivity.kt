/*
 * Runs a search screen that switches one layout between three panes: history with hot keywords,
 * live suggestions, and tabbed results. Startup, a new intent and every return to an empty query
 * call fetchSearchData, which fills the hot grid and rebuilds the history tags. Each text change
 * goes through the TextWatcher to showSuggestions. The search key, the button, history tags and
 * both holders all route into search, which reveals the results pane and passes the keyword to the
 * pager. Every request is subscribed and its disposable handed to addDisposable.
 */
package com.selvavio.liangdeng.module.search

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavio.welridor.api.bean.SearchHistoryBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.FragmentTabsBindingImpl
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.selvavio.liangdeng.widget.dialog.ConfirmDialog
import com.google.android.flexbox.FlexboxLayout
import com.draroro.base.BaseActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.frame.image.StatusBarUtils
import com.draroro.util.AppUtils
import app.api.ApiRepository
import java.util.regex.Pattern

/**
 * 搜索页：顶部搜索栏 + 历史(标签换行) / 热门(两列 Grid) / 联想(高亮) / 结果(TabLayout+ViewPager)
 */
class SearchActivity : BaseActivity<FragmentTabsBindingImpl>() {
    /**
     * Each getter calls findViewById on every access, so no view reference is cached in a field.
     */
    private val back_iv: ImageView get() = findViewById(R.id.back_iv)
    private val deleteHistory: ImageView get() = findViewById(R.id.deleteHistory)
    private val history: FlexboxLayout get() = findViewById(R.id.history)
    private val historyLayout: NestedScrollView get() = findViewById(R.id.historyLayout)
    private val historyTitle: LinearLayout get() = findViewById(R.id.historyTitle)
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val recyclerViewQuick: RecyclerView get() = findViewById(R.id.recyclerViewQuick)
    private val resultLayout: LinearLayout get() = findViewById(R.id.resultLayout)
    private val searchBtn: TextView get() = findViewById(R.id.searchBtn)
    private val searchET: EditText get() = findViewById(R.id.searchET)
    private val tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
    private val viewPager: ViewPager get() = findViewById(R.id.viewPager)

    /**
     * An empty list means the pager has not been built yet, and setupPager uses its size as that
     * flag.
     */
    private val fragments = ArrayList<SearchResultFragment>()
    private var titles = ArrayList<String>()

    companion object {
        // A null activity makes this a no-op because of the safe call.
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_search
    override fun initXmlModel() {}
    override fun initIntentData() {}

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initCustomView() {
        // 热门两列 Grid
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = object : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
                SearchHotHolder(this@SearchActivity, DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@SearchActivity), R.layout.item_hot_history, parent, false)!!)
        }
        recyclerView.isNestedScrollingEnabled = false

        // 联想列表
        recyclerViewQuick.layoutManager = LinearLayoutManager(this)
        recyclerViewQuick.adapter = object : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
                SearchQuickHolder(this@SearchActivity, DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@SearchActivity), R.layout.item_search_quick, parent, false)!!)
        }

        // 搜索输入
        searchET.requestFocus()
        searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { showSuggestions(s?.toString()) }
        })
        // Returning false leaves the editor action unconsumed, so default IME handling still runs
        // after a search.
        searchET.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(searchET.text.toString())) search(searchET.text.toString())
            }
            false
        }
        searchBtn.setOnClickListener {
            if (!TextUtils.isEmpty(searchET.text.toString())) search(searchET.text.toString())
        }
        deleteHistory.setOnClickListener { showClearHistoryDialog() }
        back_iv.setOnClickListener { finish() }

        // This dialog is closed by the success or error callback inside fetchSearchData.
        showLoadingDialog(CircleProgressDialog::class.java)
        fetchSearchData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing the text fires the watcher, which shows the history pane and starts a fetch of
        // its own before the explicit fetch below.
        searchET.setText("")
        searchET.requestFocus()
        fetchSearchData()
    }

    /** 历史/热门列表 */
    private fun fetchSearchData() {
        val request = ApiRepository.getInstance().getSearchHistory()
        request.onSuccess {
            closeLoadingDialog()
            (recyclerView.adapter as BaseAdapter).setData(it.hot_list)
            renderHistory(it.history_list)
            // Panes are hidden only when the field is still empty, so a response arriving after
            // the user has typed or searched leaves the suggestion or result pane visible.
            if (TextUtils.isEmpty(searchET.text)) {
                resultLayout.visibility = View.GONE
                recyclerViewQuick.visibility = View.GONE
            }
        }
        request.onError { closeLoadingDialog() }
        addDisposable(request.subscribe())
    }

    /** 联想建议（输入为空时显示历史布局） */
    private fun showSuggestions(keyword: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both fall to the history branch.
        if (!TextUtils.isEmpty(keyword)) {
            historyLayout.visibility = View.GONE
            recyclerViewQuick.visibility = View.VISIBLE
            resultLayout.visibility = View.GONE
            val request = ApiRepository.getInstance().getSearchSuggestions(keyword ?: "")
            request.onSuccess {
                (recyclerViewQuick.adapter as BaseAdapter).setData(it)
            }
            // Suggestion failures are ignored, and the list keeps whatever it showed before.
            request.onError { }
            addDisposable(request.subscribe())
        } else {
            historyLayout.visibility = View.VISIBLE
            recyclerViewQuick.visibility = View.GONE
            resultLayout.visibility = View.GONE
            fetchSearchData()
        }
    }

    /** 渲染可换行的历史标签 */
    private fun renderHistory(list: ArrayList<SearchHistoryBean>) {
        // An empty list hides both the title and the tag container, while any entry shows both.
        if (list.size == 0) {
            historyTitle.visibility = View.GONE
            history.visibility = View.GONE
        } else {
            historyTitle.visibility = View.VISIBLE
            history.visibility = View.VISIBLE
        }
        // Old tags are removed before rebuilding, so repeated fetches do not duplicate them.
        history.removeAllViews()

        for (bean in list) {
            val tv = TextView(this)
            val dp14 = AppUtils.dpToPx(this, 14f)
            val dp9 = AppUtils.dpToPx(this, 9f)
            tv.setPadding(dp14, dp9, dp14, dp9)
            tv.setBackgroundResource(R.drawable.solid_search_history)
            tv.text = bean.keyword
            tv.setTextColor(Color.parseColor("#666666"))
            tv.textSize = 12f
            // maxEms 11 with a single line and END ellipsizing cuts long keywords to one truncated
            // line.
            tv.maxEms = 11
            tv.setLines(1)
            tv.ellipsize = TextUtils.TruncateAt.END
            history.addView(tv)
            // The cast runs after addView because the layout params are attached by the
            // FlexboxLayout when the view is added; before that they are unset.
            val lp = tv.layoutParams as FlexboxLayout.LayoutParams
            lp.setMarginEnd(AppUtils.dpToPx(this, 12f))
            lp.bottomMargin = AppUtils.dpToPx(this, 6f)
            lp.topMargin = AppUtils.dpToPx(this, 6f)
            tv.setOnClickListener { search(bean.keyword) }
        }
    }

    /** 执行搜索：切换到结果布局，刷新各 Tab */
    internal fun search(keyword: String) {
        // setText fires the watcher first, which shows suggestions and hides results, so the
        // visibility changes below must follow it to win.
        searchET.setText(keyword)
        historyLayout.visibility = View.GONE
        recyclerViewQuick.visibility = View.GONE
        resultLayout.visibility = View.VISIBLE
        setupPager(keyword)
        currentFocus?.let { com.draroro.util.AppUtils.hideKeyboard(it) }
    }

    private fun setupPager(keyword: String) {
        // The first search builds seven fragments, one per title, each created with its index and
        // given the keyword.
        if (fragments.size == 0) {
            titles = arrayListOf("全部", "课程", "冥想", "好书", "文章", "咨询师", "倾诉师")
            fragments.clear()
            for (i in titles.indices) {
                val f = SearchResultFragment.newInstance(i)
                f.setKeyword(keyword)
                fragments.add(f)
            }
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state.
            viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = fragments.size
                override fun getPageTitle(position: Int): CharSequence = titles[position]
                override fun getItem(position: Int): Fragment = fragments[position]
            }
            tabLayout.setupWithViewPager(viewPager)
        } else {
            // Later searches reuse the fragments: all of them get the new keyword, but refresh
            // runs only on those currently resumed.
            for (f in fragments) {
                f.setKeyword(keyword)
                if (f.isResumed) f.refresh()
            }
        }
    }

    /** 把匹配到的搜索词高亮（联想列表用） */
    internal fun buildHighlight(s: String): SpannableString {
        val ss = SpannableString(s)
        // 输入按字面匹配，避免特殊字符被当作正则
        val p = Pattern.compile(Pattern.quote(searchET.text.toString()))
        val m = p.matcher(ss)
        // Every non-overlapping occurrence is colored, so the field "心理" in "心理咨询心理" yields spans
        // 0–2 and 4–6.
        while (m.find()) {
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.mainColorYellow)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    private fun showClearHistoryDialog() {
        ConfirmDialog(this)
            .setTitle("清空全部搜索记录？")
            .setOnConfirmClick("", {
                showLoadingDialog(CircleProgressDialog::class.java)
                val request = ApiRepository.getInstance().clearSearchHistory()
                request.onSuccess {
                    closeLoadingDialog()
                    fetchSearchData()
                }
                request.onError { closeLoadingDialog() }
                addDisposable(request.subscribe())
            }).show()
    }
}
