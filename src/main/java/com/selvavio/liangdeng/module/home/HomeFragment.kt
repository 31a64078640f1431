/*
 * Builds the app's home screen: a top banner, a mid banner, horizontal card lists of courses,
 * meditations and teachers, and vertical lists of books and news, all filled from one home
 * request. onViewCreated sizes the banners, installs one HomeCardAdapter per list, then starts the
 * first load. Each response section goes to a show method that either feeds a banner or calls
 * setData on that list's adapter. Each row's data then comes back through createItemModel, which
 * turns it into a bindable item state with its click target. Login events and pull-to-refresh
 * re-run the same load, and message events toggle the unread dot.
 */
package com.selvavio.liangdeng.module.home

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import app.api.ApiRepository
import app.api.AppSession
import com.selvavio.welridor.api.bean.BannerBean
import com.selvavio.welridor.api.bean.LDHomeBean
import com.selvavio.welridor.api.bean.TeacherBean
import com.selvavio.welridor.api.response.HomeResponse
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.FragmentHomeLdBinding
import com.selvavio.liangdeng.binding.ItemHomeMxBinding
import com.selvavio.liangdeng.event.LoginEvent
import com.selvavio.liangdeng.event.MessageEvent
import com.selvavio.liangdeng.module.course.BookAudioActivity
import com.selvavio.liangdeng.module.home.viewmodel.CardItemState
import com.selvavio.liangdeng.module.home.viewmodel.IconItemState
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.search.SearchActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseViewModel
import com.draroro.frame.image.StatusBarUtils
import com.draroro.e.LoadResult
import com.draroro.util.AppUtils
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//首页
class HomeFragment : BaseFragment<FragmentHomeLdBinding>() {

    companion object {
        /**
         * Builds the fragment with an empty arguments Bundle, so later code may read arguments
         * without a null check.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Single entry point for reloading; pull-to-refresh, the login event and the first load in
     * onViewCreated all go through here.
     */
    private fun refreshData() {
        requestHomeData()
    }


    /**
     * 请求首页数据
     */
    private fun requestHomeData() {
        // One request fills every section. The success and error callbacks must both clear the
        // refresh spinner, because onViewCreated turns it on before the first call.
        val request = ApiRepository.instance.getHome()
        request.onSuccess { homeRsp: HomeResponse ->
            homeRsp.banners?.apply {
                showBanners(this)
            }
            homeRsp.hotCourseList?.apply {
                showCourses(this)
            } ?: showCourses(arrayListOf())  // 为null就赋值一个空集合，进行数据赋值，而不是判空

            homeRsp.znmxList?.apply {
                showMingxiang(this)
            } ?: showMingxiang(arrayListOf())
            homeRsp.tingList?.apply {
                showHaoshu(this)
            } ?: showHaoshu(arrayListOf())
            homeRsp.newsList?.apply {
                showNews(this)
            } ?: showNews(arrayListOf())

            homeRsp.teachers?.apply {
                showTeachers(this)
            } ?: showTeachers(arrayListOf())

            //中部轮播数据自身追加两次
            homeRsp.midBannerList?.apply {
                // Each call appends the list's current contents to itself, so the second call also
                // copies what the first added. Three items become six after the first call and
                // twelve after the second. The click handler indexes this grown list, so positions
                // stay matched.
                addAll(homeRsp.midBannerList)
                addAll(homeRsp.midBannerList)
            }
            homeRsp.midBannerList?.apply {
                showMidBanners(this)
            } ?: showMidBanners(arrayListOf())
            // Runs after every section is bound, so the spinner stops only once the screen is
            // filled.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
        request.onError { loadResult: LoadResult ->
            context?.let {
                // The toast needs a live context; if the fragment is detached, only the spinner is
                // reset.
                AppUtils.showToast(it, loadResult.message)
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
        // Hands the subscription to the base fragment's addDisposable instead of leaving it
        // unreferenced.
        addDisposable(request.subscribe())
    }

    /**
     * Reloads only the meditation list for the change button. It never touches the refresh
     * spinner, and an error only shows a toast.
     */
    private fun requestMingxiang() {
        val request = ApiRepository.instance.getMingXiangList()
        request.onSuccess { mingxiang ->
            showMingxiang(mingxiang)
        }
        request.onError { loadResult: LoadResult ->
            context?.let {
                AppUtils.showToast(it, loadResult.message)
            }
        }
        addDisposable(request.subscribe())
    }

    private fun showBanners(bannerBeans: List<BannerBean>?) {
        // A null or empty list returns before anything is configured, so the banner keeps its
        // layout visibility and no click listener is set.
        if (bannerBeans == null || bannerBeans.isEmpty()) return
        val banners = ArrayList<String>()
        // Image paths are collected in the same order as bannerBeans, so a banner position can
        // index bannerBeans directly in openBannerItem.
        for (banner in bannerBeans) {
            banners.add(banner.img)
        }
        requireView().findViewById<Banner>(R.id.home_banner).visibility = View.VISIBLE
        requireView().findViewById<Banner>(R.id.home_banner).setIndicatorGravity(BannerConfig.CENTER)
        requireView().findViewById<Banner>(R.id.home_banner).setImages(banners)
        requireView().findViewById<Banner>(R.id.home_banner).setDelayTime(6000)
        requireView().findViewById<Banner>(R.id.home_banner).start()
        // The dot row is looked up inside the banner by id, after start(), when the dots have been
        // created.
        val indicatorLayout =  requireView().findViewById<Banner>(R.id.home_banner).findViewById<LinearLayout>(R.id.bannerIndicator)
        // The first dot is widened to 12dp by hand because the page listener only resizes dots
        // when the page changes, not for the page shown at start.
        if (indicatorLayout.childCount > 0) {
            val layoutParams = indicatorLayout.getChildAt(0).layoutParams
            layoutParams.width = AppUtils.dpToPx(requireContext(), 12f)
        }
        // The listener keeps the current dot at 12dp and sets every other dot to 6dp.
        requireView().findViewById<Banner>(R.id.home_banner).setOnPageChangeListener(IndicatorPageListener(indicatorLayout,this))
        requireView().findViewById<Banner>(R.id.home_banner).setOnBannerListener {
            position -> openBannerItem(bannerBeans, this@HomeFragment, position)
        }
    }

    /**
     * Only two flags are handled and any other flag is ignored. "url" opens param as the address
     * with the banner title, but only when param is non-empty. "course" parses param as an integer
     * id into a course detail route.
     */
    private fun openBannerItem(bannerBeans: List<BannerBean>, fragment: HomeFragment, position: Int) {
        val banner = bannerBeans[position]
        if (banner.flag == "url") {
            if (!TextUtils.isEmpty(banner.param)) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity,banner.title,banner.param)
            }
        } else if (banner.flag == "course") {
            // If param is not an integer, for example "12a", toInt throws, the stack trace is
            // printed and nothing opens.
            try {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity,"", "#/course/detail?type=1&id="
                        + banner.param.toInt(),)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showHaoshu(courses: ArrayList<LDHomeBean.LDHaoShu>) {
        // The cast relies on setupRecyclers having installed a HomeCardAdapter, which
        // onViewCreated does before its first refreshData call.
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_haoshu).adapter as BaseAdapter
        adapter.setData(courses)
    }

    private fun showCourses(courses: ArrayList<LDHomeBean.LDCourse>) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_course).adapter as BaseAdapter
        adapter.setData(courses)
    }

    private fun showMingxiang(courses: ArrayList<LDHomeBean.LDMingXiang>) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_mingxiang).adapter as BaseAdapter
        adapter.setData(courses)
    }

    private fun showMidBanners(bannerBeans: List<BannerBean>?) {
        // Same guard as the top banner. Without it, an empty list would still start the banner
        // with no images.
        if (bannerBeans == null || bannerBeans.isEmpty()) return
        val banners = ArrayList<String>()
        for (banner in bannerBeans) {
            banners.add(banner.img)
        }
        requireView().findViewById<Banner>(R.id.mid_banner).visibility = View.VISIBLE
        requireView().findViewById<Banner>(R.id.mid_banner).setIndicatorGravity(BannerConfig.CENTER)
        requireView().findViewById<Banner>(R.id.mid_banner).setImages(banners)
        requireView().findViewById<Banner>(R.id.mid_banner).setDelayTime(6000)
        // Unlike the top banner, this one does not auto-play, so the 6000 ms delay has no visible
        // effect unless playback is started elsewhere.
        requireView().findViewById<Banner>(R.id.mid_banner).isAutoPlay(false)
        requireView().findViewById<Banner>(R.id.mid_banner).start()
        requireView().findViewById<Banner>(R.id.mid_banner).setOnBannerListener { position -> openMidBannerItem(bannerBeans, this@HomeFragment, position) }
    }

    /**
     * Handles clicks the same way as openBannerItem, but on the repeated mid-banner list.
     */
    private fun openMidBannerItem(bannerBeans: List<BannerBean>, fragment: HomeFragment, position: Int) {
        val banner = bannerBeans[position]
        if (banner.flag == "url") {
            if (!TextUtils.isEmpty(banner.param)) {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity,banner.title,banner.param)
            }
        } else if (banner.flag == "course") {
            try {
                WebActivity.LAUNCHER.startWithBackHome(fragment.activity,"", "#/course/detail?type=1&id="
                        + banner.param.toInt(),)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showNews(news: ArrayList<LDHomeBean.LDNews>) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_news).adapter as BaseAdapter
        adapter.setData(news)
    }

    private fun showTeachers(teachers: ArrayList<TeacherBean>) {
        // The whole teacher section, including its header, is hidden when the list is empty and
        // shown again on the next non-empty load.
        if (teachers.isEmpty()) requireView().findViewById<LinearLayout>(R.id.layout_teacher).visibility = View.GONE
        else requireView().findViewById<LinearLayout>(R.id.layout_teacher).visibility = View.VISIBLE
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter
        adapter.setData(teachers)
    }

    /**
     * 创建数据绑定下的适配器modal类
     * */
    private fun createItemModel(data: Any?, binding: ViewDataBinding, position: Int) : BaseViewModel {
        // The item model is chosen by the runtime type of the data. Unknown types fall through to
        // an empty BaseViewModel.
        if (data is LDHomeBean.LDCourse) {
            // Course cards show the image, the name and a learner count; for example user_num 52
            // gives "52人已学".
            val model = IconItemState().apply {
                title.set(data.img)
                subtitle.set(data.name)
                caption.set(data.user_num.toString() + "人已学")
                clickListener = View.OnClickListener {
                    WebActivity.LAUNCHER.startWithBackHome(activity,"", "#/course/detail?type=1&id=" + data.id,)
                }
            }
            return model
        } else if (data is LDHomeBean.LDMingXiang) {
            val model = IconItemState().apply {
                title.set(data.cover)
                val seconds = data.duration
                subtitle.set(data.name)
                // More than one video shows the multi icon and a lesson count, so 3 gives "共3节".
                // Otherwise duration is read as seconds and shown as mm:ss, so 125 gives "02:05"
                // and 3725 gives "62:05", since minutes are not capped.
                if (data.video_num > 1) {
                    icon.set(ContextCompat.getDrawable(requireContext(), R.mipmap.home_flag_multi))
                    summary.set(String.format("共%s节", data.video_num))
                } else {
                    icon.set(ContextCompat.getDrawable(requireContext(), R.mipmap.home_flag_single))
                    summary.set(String.format("%02d:%02d", seconds / 60, seconds % 60))
                }
                clickListener = View.OnClickListener {
                    WebActivity.LAUNCHER.startWithBackHome(activity,"", "#/meditation/detail?type=3&id=" + data.id,)
                }
            }
            return model
        } else if (data is LDHomeBean.LDHaoShu) {
            val model = IconItemState().apply {
                title.set(data.img)
                subtitle.set(data.name)
                hint.set(data.title)
                val playTxt = data.view_num
                var listen_num: String
                // Counts strictly above 10000 switch to 万 units. 30000 divides evenly and gives
                // "3万播放量", 25000 gives "2.5万播放量", and exactly 10000 stays "10000播放量".
                if (playTxt > 10000) {
                    if (playTxt % 10000 == 0) {
                        listen_num = String.format("%d万播放量", playTxt / 10000)
                    } else {
                        listen_num = String.format("%.1f万播放量", playTxt / 10000f)
                    }
                } else {
                    listen_num = String.format("%d播放量", playTxt)
                }
                caption.set(listen_num)
                clickListener = View.OnClickListener {
                    // Book rows open the native audio screen with the id as a string, instead of a
                    // web route.
                    BookAudioActivity.start(activity,data.id.toString(),data.name, null, null, null, null, null)
                }
            }
            return model
        } else if (data is LDHomeBean.LDNews) {
            val model = IconItemState().apply {
                title.set(data.img)
                subtitle.set(data.title)
                caption.set(data.read.toString() + "人在读")
                clickListener = View.OnClickListener {
                    WebActivity.LAUNCHER.startWithBackHome(activity,"", "#/news/detail?id=" + data.id,)
                }
            }
            return model
        } else if (data is TeacherBean) {
            // Teachers use CardItemState and primaryClickListener rather than IconItemState and
            // clickListener, so the teacher layout must bind those fields.
            val model = CardItemState().apply {
                title.set(data.img)
                subtitle.set(data.name)
                hint.set(data.rate)
                caption.set(data.service_time.toString() + "小时经验")
                primaryClickListener = View.OnClickListener {
                    // This is the only route built with the H5 base address from AppSession; the
                    // other item routes pass only the part after the hash.
                    WebActivity.LAUNCHER.startWithBackHome(activity,"", AppSession.instance.getH5BaseUrl()
                            + "#/consulting/detail?id=" + data.id,)
                }
            }
            return model
        }
        // Data of any other type gets a blank model, so the row binds with no content and no
        // click.
        return BaseViewModel()
    }

    //初始化各列表的布局、适配器和间距
    private fun setupRecyclers() {
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_course).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_mingxiang).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_haoshu).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_news).layoutManager = LinearLayoutManager(context)
        // Each list gets its own adapter instance, and the layout id passed here selects the
        // per-layout sizing in HomeCardViewHolder.
        requireView().findViewById<RecyclerView>(R.id.recycler_course).adapter = HomeCardAdapter(R.layout.item_home_course)
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter = HomeCardAdapter(R.layout.item_home_teacher)
        requireView().findViewById<RecyclerView>(R.id.recycler_mingxiang).adapter = HomeCardAdapter(R.layout.item_home_mx)
        requireView().findViewById<RecyclerView>(R.id.recycler_haoshu).adapter = HomeCardAdapter(R.layout.item_home_hs)
        requireView().findViewById<RecyclerView>(R.id.recycler_news).adapter = HomeCardAdapter(R.layout.item_home_news_ld)
        // Turning nested scrolling off on every list lets the enclosing refresh and scroll
        // container handle vertical flings.
        requireView().findViewById<RecyclerView>(R.id.recycler_course).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_mingxiang).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_haoshu).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_news).isNestedScrollingEnabled = false
        //课程列表最后一项右侧留白
        requireView().findViewById<RecyclerView>(R.id.recycler_course).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // With no adapter, lastPosition falls back to 0, so the first child would receive
                // the 15dp end margin.
                val lastPosition = parent.adapter?.let { it.itemCount - 1 } ?: 0
                if (parent.getChildAdapterPosition(view) == lastPosition) {
                    outRect.right = AppUtils.dpToPx(requireContext(), 15f)
                }
            }
        })
        //老师列表第一项左右留白，其余项右侧留白
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first teacher card gets 15dp on both sides and every later card gets 15dp on
                // the right, so the gap between any two cards is 15dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = AppUtils.dpToPx(requireContext(), 15f)
                    outRect.right = AppUtils.dpToPx(requireContext(), 15f)
                } else {
                    outRect.right = AppUtils.dpToPx(requireContext(), 15f)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ld
    }

    override fun initData() {
    }

    override fun initView() {
        // Guarded because EventBus throws if the same subscriber registers twice, which could
        // happen if initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView keeps the subscribers below from calling
        // requireView after the view is gone, which would throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Reloads every section so that content tied to the signed-in user matches the new
        // session.
        refreshData()
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Only an unread count of exactly zero hides the dot; any other value, including a
        // negative one, shows it.
        if (event.msgUnread == 0) {
            requireView().findViewById<ImageView>(R.id.message_tip).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.message_tip).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the status bar padding to a later main-thread pass. The view is looked up
        // again inside the post, so a view destroyed in between yields null.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            StatusBarUtils.setStatusBarPadding(activity?.window, this@HomeFragment.view?.findViewById<FrameLayout>(R.id.titleBar))
        }
        requireView().findViewById<TextView>(R.id.search_bar).setOnClickListener { SearchActivity.start(activity) }
        requireView().findViewById<ImageView>(R.id.message).setOnClickListener {
            // The message icon opens login when there is no session, and opens the message web
            // page otherwise.
            if (!AppSession.instance.isLoggedIn()) {
                LoginActivity.Companion.start(activity)
            } else {
                WebActivity.LAUNCHER.startWithBackHome(activity,"我的消息", "#/personal/message",)
            }
        }
        // Top banner width is the screen width minus 30dp, and height keeps a 140:345 ratio. On a
        // 1080px screen at density 3, the width is 1080 − 90 = 990 and the height is 990·140/345 =
        // 401 by integer division.
        requireView().findViewById<Banner>(R.id.home_banner).layoutParams.width = resources.displayMetrics.widthPixels - AppUtils.dpToPx(requireContext(), 30f)
        requireView().findViewById<Banner>(R.id.home_banner).layoutParams.height = requireView().findViewById<Banner>(R.id.home_banner).layoutParams.width * 140 / 345
        requireView().findViewById<Banner>(R.id.home_banner).setImageLoader(HomeBannerLoader())
        // The mid banner spans the full screen, but its height is taken from the top banner's
        // width. With the numbers above, that is 990·100/345 = 286.
        requireView().findViewById<Banner>(R.id.mid_banner).layoutParams.width = resources.displayMetrics.widthPixels
        requireView().findViewById<Banner>(R.id.mid_banner).layoutParams.height = requireView().findViewById<Banner>(R.id.home_banner).layoutParams.width * 100 / 345
        // No indicator is shown for the mid banner, so no page listener is set for it in
        // showMidBanners.
        requireView().findViewById<Banner>(R.id.mid_banner).setBannerStyle(BannerConfig.NOT_INDICATOR)
        requireView().findViewById<Banner>(R.id.mid_banner).setImageLoader(MidBannerLoader())
        // Adapters must exist before refreshData, because each show method casts the list's
        // adapter to BaseAdapter.
        setupRecyclers()
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refreshData()
        }
        // The spinner is turned on by hand for the first load; a pull gesture sets it on its own
        // for later loads.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        refreshData()
        // Assumes the host activity is MainActivity and switches it to tab index 1 instead of
        // opening a new screen.
        requireView().findViewById<TextView>(R.id.ketang).setOnClickListener { (activity as MainActivity).selectTab(1) }
        requireView().findViewById<TextView>(R.id.mingxiang).setOnClickListener {
            WebActivity.LAUNCHER.startWithBackHome(activity,"正念冥想",  "#/meditation/list")
        }
        requireView().findViewById<TextView>(R.id.haoshu).setOnClickListener {
            WebActivity.LAUNCHER.startWithBackHome(activity,"好书畅听", "#/easy-listen/list")
        }
        requireView().findViewById<TextView>(R.id.jingxuan).setOnClickListener {
            WebActivity.LAUNCHER.startWithBackHome(activity,"精选文章", "#/news/list")
        }
        requireView().findViewById<TextView>(R.id.mingxiang_change).setOnClickListener { requestMingxiang() }
        requireView().findViewById<TextView>(R.id.haoshu_more).setOnClickListener { WebActivity.LAUNCHER.startWithBackHome(activity,"好书畅听", "#/easy-listen/list") }
        requireView().findViewById<TextView>(R.id.news_more).setOnClickListener { WebActivity.LAUNCHER.startWithBackHome(activity,"精选文章", "#/news/list") }
    }

    //创建和绑定viewHolder
    inner class HomeCardAdapter(val layoutId: Int) : BaseAdapter() {
        /**
         * A single adapter class serves all five lists; only the inflated layout differs, chosen
         * by layoutId.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@HomeFragment.context), layoutId, parent, false)
            return HomeCardViewHolder(binding)
        }

        //创建一个viewHolder，接受的参数为一个binding,一个xml的数据绑定之后的复合对象
        private inner class HomeCardViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
            init {
                // Meditation covers are square and three fit per row. On a 1080px screen at
                // density 3, (1080 − 186) / 3 = 298px for width and height, and the dark overlay
                // takes the same width.
                if (layoutId == R.layout.item_home_mx) {
                    val layoutWidth = (resources.displayMetrics.widthPixels - AppUtils.dpToPx(requireContext(), 62f)) / 3
                    (this.binding as ItemHomeMxBinding).cover.layoutParams.width = layoutWidth
                    (this.binding as ItemHomeMxBinding).cover.layoutParams.height = layoutWidth
                    (this.binding as ItemHomeMxBinding).bgDark.layoutParams.width = layoutWidth
                } else if (layoutId == R.layout.item_home_teacher) {
                    // Two teacher cards share the width left after 75dp, so at density 3 on 1080px
                    // each root is (1080 − 225) / 2 = 427px wide.
                    val layoutWidth = (resources.displayMetrics.widthPixels - AppUtils.dpToPx(requireContext(), 75f)) / 2
                    this.binding.root.layoutParams.width = layoutWidth
                }
            }

            //函数重写，调用外部声明的一个根据不同类型返回相对应的viewModal的方法
            override fun initXmlModel(data: Any?, position: Int): BaseViewModel {
                // Delegates to the fragment's createItemModel, where the data type alone decides
                // the model.
                return createItemModel(data, binding, position)
            }
        }
    }

    /**
     * Loads top-banner images straight into the ImageView the banner library supplies, and skips
     * loading when context or view is null.
     */
    class HomeBannerLoader : com.youth.banner.loader.ImageLoader() {

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if (context == null || imageView == null) return

            Glide.with(context)
                    .load(path)
                    .into(imageView)
        }
    }

    /**
     * 轮播图加载器
     * */
    class MidBannerLoader : com.youth.banner.loader.ImageLoaderInterface<View> {
        /**
         * This expects the view built by createImageView(): a FrameLayout whose child 0 is the ImageView. The
         * two methods must change together.
         */
        override fun displayImage(context: Context?, path: Any?, imageView: View?) {
            // A null context or view skips loading, so that banner page stays blank.
            if (context == null || imageView == null) return
            Glide.with(context)
                    .load(path)
                    .into(((imageView as FrameLayout).getChildAt(0) as ImageView))
        }

        /**
         * Wraps the image in a FrameLayout with 15dp padding on both sides, so mid-banner images
         * are inset while the banner itself spans the full screen width. A null context throws at
         * the !! here.
         */
        override fun createImageView(context: Context?): View {
            val bannerView = FrameLayout(context!!)
            bannerView.setPadding(AppUtils.dpToPx(context,15f),0,AppUtils.dpToPx(context,15f),0)
            val imageView = ImageView(context)
            bannerView.addView(imageView)
            return bannerView
        }
    }

    /**
     * 首页轮播图下面圆点指示器的实现，部分UI逻辑放在了对应的页面进行处理
     * */
    class IndicatorPageListener(private val layout: LinearLayout, private val fragment: HomeFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

        /**
         * Resizes every dot each time a page is selected: the dot at index i becomes 12dp and all
         * others 6dp. An i beyond the last child widens none. fragment.context!! throws if the
         * fragment is detached when a page changes.
         */
        override fun onPageSelected(i: Int) {
            val count = layout.childCount - 1
            for (p in 0..count) {
                if (p == i) {
                    layout.getChildAt(p).layoutParams.width = AppUtils.dpToPx(fragment.context!!, 12f)
                } else {
                    layout.getChildAt(p).layoutParams.width = AppUtils.dpToPx(fragment.context!!, 6f)
                }
            }
        }

        override fun onPageScrollStateChanged(i: Int) {}
    }

}
