/*
 * Shows a three-page first-launch guide. initCustomView builds plain ImageViews, and GuideAdapter
 * gives each one its background when the page is instantiated. A page-change listener moves the
 * selected dot and, on the last page, swaps the dot row for the start button. The start button
 * records that the guide has been seen, opens the main screen and closes the guide.
 */
package com.selvavio.liangdeng.module.splash

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.AppSession
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.ViewPagerBaseBinding
import com.selvavio.liangdeng.module.home.BaseMainActivity
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils

class GuideActivity : BaseActivity<ViewPagerBaseBinding>() {
    /**
     * The pager starts on page 0, so the first indicator starts selected.
     */
    public override fun initCustomView() {
        findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.guide_point_select)
        findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.guide_point_unselect)
        findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.guide_point_unselect)

        // The pages are bare ImageViews. Their look comes entirely from the background the adapter
        // sets per position.
        val views = ArrayList<View>()
        // The page count comes from views.size, so this loop decides that there are three pages.
        for (i in 0..2) {
            views.add(ImageView(this))
        }

        findViewById<ViewPager>(R.id.vp_guide).adapter = GuideAdapter(views)
        // This is the same pager found on the previous line; the listener is added after the
        // adapter is set.
        findViewById<ViewPager>(R.id.vp_guide)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // The last page (index 2) shows the start button in place of the indicator
                    // row.
                    if (position == 3 - 1) {
                        findViewById<TextView>(R.id.guide_start).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.indicator).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.guide_start).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.indicator).visibility = View.VISIBLE
                    }
                    // Each branch selects one dot out of three. Positions outside 0 to 2 leave the
                    // dots unchanged.
                    when (position) {
                        0 -> {
                            findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.guide_point_select)
                            findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.guide_point_unselect)
                            findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.guide_point_unselect)
                        }
                        1 -> {
                            findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.guide_point_unselect)
                            findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.guide_point_select)
                            findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.guide_point_unselect)
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.guide_point_unselect)
                            findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.guide_point_unselect)
                            findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.guide_point_select)

                        }
                    }
                }

                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                override fun onPageScrollStateChanged(i: Int) {}
            })

        // The start button is clickable whenever it is visible. onPageSelected controls its
        // visibility.
        findViewById<TextView>(R.id.guide_start).setOnClickListener { this.onGuideStartClick(it) }
    }

    /**
     * The window is made transparent before the base toolbar setup runs.
     */
    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun getLayoutID() = R.layout.activity_guild

    override fun initIntentData() {}

    override fun initXmlModel() {}


    /**
     * 引导页适配器
     */
    class GuideAdapter(private val views: List<View>) : PagerAdapter() {
        /**
         * Indexed by page position, so this must have at least as many entries as views. With
         * three views, the fourth entry is never reached.
         */
        private val backgrounds = intArrayOf(
            R.drawable.background_guide1,
            R.drawable.background_guide2,
            R.drawable.background_guide3,
            R.drawable.background_guide4
        )

        /**
         * Identity check works because instantiateItem returns the page view itself as the key.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view. The same instance stays in views and is added again when the
            // page returns.
            container.removeView(`object` as View)
        }

        /**
         * Driven by views.size, not by the length of backgrounds.
         */
        override fun getCount() = views.size

        /**
         * Casts each page to ImageView, so every entry in views must be one. Layout params, scale
         * type and background are reapplied each time a page is instantiated.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position] as ImageView
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            view.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // Example: position 2 gets background_guide3, the last one a three-page guide uses.
            view.setBackgroundResource(backgrounds[position])
            // The view is attached to the container and also returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(view)
            return view
        }
    }


    /**
     * Records that the guide was completed, opens the main screen, and finishes so Back does not
     * show the guide again.
     */
    private fun onGuideStartClick(view: View) {
        AppSession.getInstance().markNotFirstLaunch()
        BaseMainActivity.start(this)
        finish()
    }

    companion object {
        /**
         * A null activity does nothing. The guide is started without asking for a result.
         */
        fun start(activity: Activity?) {
            activity?.apply {
                val intent = Intent(this, GuideActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
