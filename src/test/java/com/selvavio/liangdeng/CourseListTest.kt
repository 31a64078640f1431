/*
 * Checks CourseListFragment's paging: it is hosted in a bare FragmentActivity, fills to one page,
 * loads the next when scrolled to the last row, and falls back to one page on refresh. The row
 * counts follow from the server's twelve video courses and pages of ten, and each step waits on
 * the adapter's count because loading finishes asynchronously.
 */
package com.selvavio.liangdeng

import androidx.fragment.app.FragmentActivity
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.home.CourseListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseListTest {
    @Test
    fun scrollingToTheEndLoadsTheNextPageAndRefreshStartsAgain() {
        TestServer.session()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CourseListFragment.newInstance(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rows = fragment.getAdapter()
        // The stand-in backend holds 12 video courses; a page is 10.
        waitUntil { rows.itemCount == 10 }
        // Row 9 is the last of the first page; reaching it triggers the second load, which adds
        // the remaining 2 for 12.
        fragment.getRecyclerView().getRecyclerView().scrollToPosition(9)
        waitUntil { rows.itemCount == 12 }
        // Refresh drops the loaded pages and loads page one again, so the count falls back to 10.
        fragment.onRefresh()
        waitUntil { rows.itemCount == 10 }
    }
}
