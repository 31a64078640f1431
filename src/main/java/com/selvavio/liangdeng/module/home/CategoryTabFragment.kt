/*
 * Builds the course-category screen with a search button, a message button, an unread dot, and a
 * tab strip over a ViewPager. When the view is created it pads the title bar under the status bar,
 * wires the two buttons, and fetches categories. The reply fills the titles and pages lists, and
 * the pager adapter reads both lists by index, so the two must be refilled together and stay the
 * same length. EventBus is registered through registerEventBus and unregistered in onDestroyView,
 * and in between each MessageEvent toggles the dot.
 */
package com.selvavio.liangdeng.module.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.welridor.api.bean.CategoryBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.FragmentCourseBinding
import com.selvavio.liangdeng.event.MessageEvent
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.search.SearchActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.google.android.material.tabs.TabLayout
import com.draroro.base.BaseFragment
import com.draroro.frame.image.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CategoryTabFragment : BaseFragment<FragmentCourseBinding>() {
    /**
     * Tab labels, index-aligned with pages, so titles[i] names the page at pages[i].
     */
    private val titles = arrayListOf<String>()
    private val pages = arrayListOf<CourseListFragment>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_course
    }

    override fun initData() {

    }

    /**
     * 初始化分类列表
     */
    private fun loadCategories() {
        // The reply is handled only on success, and a failed request leaves the tabs unfilled. The
        // subscription goes into the fragment's disposables.
        val repository = ApiRepository.getInstance().getCategories(1);
        repository.onSuccess {
            populateTabs(it)
        }
        repository.onError {}
        addDisposable(repository.subscribe())
    }

    /**
     * 根据网络返回的分类信息填充tab列表
     */
    private fun populateTabs(it: ArrayList<CategoryBean>) {
        // Both lists are cleared before refilling, so a second load replaces the tabs instead of
        // appending to them. For example, two categories give three entries in each list, with the
        // fixed first tab at index 0 and id 0.
        titles.clear()
        pages.clear()
        titles.add("全部")
        pages.add(CourseListFragment.newInstance(0))
        for (categoryBean in it) {
            titles.add(categoryBean.name)
            // A category whose id is null also gets 0, the same id the first tab uses.
            pages.add(CourseListFragment.newInstance(categoryBean.id ?: 0))
        }
        // A fresh adapter is built on each load over childFragmentManager, so the pages are nested
        // inside this fragment.
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.apply {
            adapter = object : FragmentPagerAdapter(
                childFragmentManager
            ) {
                override fun getItem(position: Int): Fragment {
                    return pages[position]
                }

                override fun getCount(): Int {
                    return pages.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }
            // setupWithViewPager makes one tab per page and takes each label from getPageTitle.
            requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(this)
        }
    }


    @Subscribe
    public fun onMessageEvent(event: MessageEvent) {
        // Only an unread count of exactly 0 hides the dot, and any other value shows it.
        if (event.msgUnread == 0) {
            requireView().findViewById<ImageView>(R.id.message_tip).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.message_tip).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The isRegistered check keeps this from unregistering twice. Unregistering before super
        // stops events from reaching handlers that call requireView, which throws once the view is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }


    override fun initView() {
    }

    override fun registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check makes repeated
        // calls harmless.
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting to the main looper defers the padding until after onViewCreated has returned.
        Handler(Looper.getMainLooper()).post() {
            StatusBarUtils.setStatusBarPadding(activity?.window, requireView().findViewById<FrameLayout>(R.id.titleBar))
        }

        requireView().findViewById<ImageView>(R.id.message).setOnClickListener {
            // A user who is not logged in is sent to the login screen and the message page is not
            // opened.
            if (AppSession.getInstance().isLoggedIn() == false) {
                LoginActivity.start(activity)
                return@setOnClickListener
            }
            WebActivity.LAUNCHER.startWithBackHome(activity, "我的消息", "#/personal/message")
        }
        requireView().findViewById<ImageView>(R.id.search).setOnClickListener {
            SearchActivity.start(activity)
        }
        // The categories are fetched again every time the view is recreated.
        loadCategories()
    }


    companion object {
        fun create(): CategoryTabFragment {
            return CategoryTabFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
