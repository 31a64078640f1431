/*
 * Drives the search screen end to end under Robolectric against the local ApiServer. Each test
 * registers a new phone number and runs one search through the repository, so the history holds a
 * keyword. It then opens SearchActivity through its own start function and builds it from the
 * intent that start queued. Helpers find views by id, check whether a subtree visibly shows a
 * text, tap list rows by label and submit a keyword. Each step idles the main looper so posted
 * work runs before the next check.
 */
package com.selvavio.liangdeng

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.api.ApiRepository
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.selvavio.liangdeng.TestServer.call
import com.selvavio.liangdeng.TestServer.login
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.TestServer.server
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.course.BookAudioActivity
import com.selvavio.liangdeng.module.search.SearchActivity
import com.selvavio.liangdeng.module.search.SearchResultFragment
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.welridor.api.bean.LDSearchHistoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The search screen's jobs, logged in as a fresh user of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchFlowTest {
    /**
     * Lazy: first read in loginAndOpen, after login has pointed the session at the server.
     */
    private val repo by lazy { ApiRepository.getInstance() }
    /**
     * Gives each test instance its own 11-digit number, so registration never meets an earlier
     * user: if nanoTime % 100000000 is 42, the number is 13700000042.
     */
    private val phone = "137" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
    private lateinit var search: SearchActivity

    @Before
    fun loginAndOpen() {
        server
        login(phone)
        // Searching for this keyword through the repository puts it in the user's history, which
        // hotListAndHistoryShow then expects in the history box.
        call(repo.searchAll("沟通"))
        // A host activity calls the real start function; the intent it queued is taken in the next
        // line and used to build the screen.
        SearchActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get())
        search = Robolectric.buildActivity(SearchActivity::class.java, nextStarted()).setup().get()
    }

    private fun <V : View> view(id: Int): V = search.findViewById(id)

    /**
     * True only when this view is shown and at least one view under it that is itself shown has
     * text containing the string (Android matches by case-insensitive substring).
     */
    private fun View.shows(text: String) = isShown && ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    /**
     * Reaches the page's fragment through the pager's adapter; both casts must hold for the helper
     * to work.
     */
    private fun tab(i: Int) = (view<ViewPager>(R.id.viewPager).adapter as FragmentPagerAdapter).getItem(i) as SearchResultFragment

    /**
     * Idles first so pending binds have laid out the rows. It then clicks the first view
     * containing the text, or the whole item row when that view has no click listener of its own.
     * The !! requires the match to sit inside an item.
     */
    private fun RecyclerView.tap(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val v = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        (if (v.hasOnClickListeners()) v else findContainingItemView(v)!!).performClick()
    }

    /**
     * Writes the keyword and presses the search button, then idles so the click's posted work has
     * run.
     */
    private fun searchFor(keyword: String) {
        view<TextView>(R.id.searchET).text = keyword
        view<View>(R.id.searchBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hotListAndHistoryShow() {
        val hot = view<RecyclerView>(R.id.recyclerView)
        // Waits because the hot list arrives from the server off the main thread.
        waitUntil { hot.adapter!!.itemCount > 0 && hot.shows("焦虑") }
        assertTrue(hot.shows("睡眠") && hot.shows("沟通"))
        assertTrue(view<View>(R.id.historyTitle).isShown)
        assertTrue(view<FlexboxLayout>(R.id.history).shows("沟通"))
        // Tapping a hot keyword runs a search, so the result layout appears and the first tab
        // lists a matching item.
        hot.tap("焦虑")
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { view<View>(R.id.resultLayout).isShown && tab(0).getRecyclerView().shows("走出焦虑") }
    }

    @Test
    fun typingShowsQuickSuggestions() {
        view<TextView>(R.id.searchET).text = "情绪"
        val quick = view<RecyclerView>(R.id.recyclerViewQuick)
        // Typing alone, with no button press, brings up the quick-suggestion list and hides the
        // history.
        waitUntil { quick.isShown && quick.shows("情绪小课1") }
        assertTrue(!view<View>(R.id.historyLayout).isShown)
        quick.tap("情绪小课2")
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a suggestion closes the quick list and shows that title in the first result tab.
        waitUntil { !quick.isShown && tab(0).getRecyclerView().shows("情绪小课2") }
    }

    @Test
    fun searchShowsAllSectionsAndPagesACategory() {
        searchFor("沟通")
        assertEquals(7, view<TabLayout>(R.id.tabLayout).tabCount)
        val all = tab(0).getRecyclerView().getRecyclerView()
        waitUntil { all.shows("非暴力沟通") }
        assertTrue(all.shows("课程") && all.shows("好书") && all.shows("好好说话"))
        // Once results are shown, the SwipeRefreshLayout that is the wrapper's first child must
        // have stopped refreshing.
        assertTrue(!(tab(0).getRecyclerView().getChildAt(0) as SwipeRefreshLayout).isRefreshing)
        // Scrolling down binds later sections, which are checked only after they come into view.
        all.scrollToPosition(5)
        waitUntil { all.shows("文章") && all.shows("如何和青春期的孩子沟通") }

        searchFor("情绪")
        // After the second search, switching to the second tab makes that tab load its own list
        // for the new keyword.
        view<ViewPager>(R.id.viewPager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val courses = tab(1).getAdapter()
        // The first page holds ten rows. Scrolling to the last one (index 9) loads the next page,
        // which here adds exactly one row, for a total of 11.
        waitUntil { courses.itemCount == 10 }
        tab(1).getRecyclerView().getRecyclerView().scrollToPosition(9)
        waitUntil { courses.itemCount == 11 }
    }

    @Test
    fun aSearchWithNoResultSaysSo() {
        searchFor("无此内容")
        // Each tab shows the empty message after its own request completes.
        waitUntil { tab(0).getRecyclerView().shows("暂无相关结果") }
        view<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil { tab(1).getRecyclerView().shows("暂无相关结果") }
    }

    @Test
    fun tappingAResultOpensItsScreen() {
        searchFor("沟通")
        val all = tab(0).getRecyclerView().getRecyclerView()
        waitUntil { all.shows("非暴力沟通") }
        // One row opens WebActivity with a relative hash route carrying type and id. The other row
        // opens BookAudioActivity with its course id as a string extra.
        all.tap("好好说话")
        val web = nextStarted()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("#/course/detail?type=1&id=2", web.getStringExtra(WebActivity.urlKey))
        all.tap("非暴力沟通")
        val book = nextStarted()
        assertEquals(BookAudioActivity::class.java.name, book.component!!.className)
        assertEquals("7", book.getStringExtra("courseId"))
    }

    @Test
    fun clearingHistoryEmptiesIt() {
        waitUntil { view<View>(R.id.historyTitle).isShown }
        view<View>(R.id.deleteHistory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Presses the dialog's confirm button, found by its label in the dialog's window rather
        // than the activity's.
        ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        waitUntil { !view<View>(R.id.historyTitle).isShown }
        assertEquals(0, view<FlexboxLayout>(R.id.history).childCount)
        // Also asks the server, so the clear must have reached the backend and not only the
        // screen.
        assertEquals(0, (call(repo.getSearchHistory()) as LDSearchHistoryBean).history_list.size)
    }
}
