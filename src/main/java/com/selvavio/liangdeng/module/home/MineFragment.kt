/*
 * Shows the signed-in user's profile and membership on a home-screen page and refreshes it
 * whenever the page is resumed or shown again. refreshData is the single entry point. When signed
 * out it clears the bound state and posts a zero unread event. When signed in it starts the user
 * request, which chains a notify request, and the membership request. Results are written into the
 * observable fields of viewModel, which initListeners binds to the layout. The unread count comes
 * back through EventBus to onMessageEvent, so registration must last as long as the view. svipList
 * is the shared state read by both bindVip and onVipClick.
 */
package com.selvavio.liangdeng.module.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.selvavio.welridor.api.bean.NotifyBean
import com.selvavio.welridor.api.bean.SVip
import com.selvavio.welridor.api.bean.UserBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.FragmentMineLdBinding
import com.selvavio.liangdeng.event.MessageEvent
import com.selvavio.liangdeng.module.home.viewmodel.ListItemState
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.setting.SettingActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.draroro.e.LoadResult
import com.draroro.base.BaseFragment
import com.draroro.frame.image.StatusBarUtils
import com.draroro.util.showToast
import app.api.ApiRepository
import app.api.AppSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseFragment<FragmentMineLdBinding>() {


    override fun getLayoutId() = R.layout.fragment_mine_ld

    /**
     * One instance for the fragment's life. initListeners binds it and every bind method writes
     * into it, so replacing it would detach the layout from later updates.
     */
    private val viewModel by lazy { ListItemState() }

    /**
     * Null means nothing loaded or signed out. bindVip and onVipClick treat an empty list the same
     * as null. Each successful load replaces the list rather than adding to it.
     */
    private var svipList: ArrayList<SVip.UserSvipListBean>? = null

    companion object Factory {
        /**
         * Always attaches an empty argument Bundle. Nothing in this class reads arguments.
         */
        fun create(): MineFragment {
            val fragment = MineFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Looks up titleBar inside this fragment's own view and pads it for the status bar using the
     * host activity's window. It is called through a main-looper post from onViewCreated.
     */
    private fun adjustToolbarForStatusBar() {
        val window = activity?.window

        val toolbar = view?.findViewById<LinearLayout>(R.id.titleBar)

        StatusBarUtils.setStatusBarPadding(window, toolbar)
    }

    /**
     * With null, title and subtitle become empty strings and loading is false. With a user, title
     * takes head_img_url and subtitle takes nickname, each falling back to an empty string, and
     * loading is true.
     */
    private fun bindUser(user: UserBean?) {
        if (user == null) {
            viewModel.title.set("")
            viewModel.subtitle.set("")
            viewModel.loading.set(false)
        } else {
            viewModel.title.set(user.head_img_url ?: "")
            viewModel.subtitle.set(user.nickname ?: "")
            viewModel.loading.set(true)
        }
    }

    /**
     * A null or empty list shows the fixed placeholder texts with visible false. Otherwise only
     * the first entry is shown, its name and end time, with visible true.
     */
    private fun bindVip() {
        if (svipList == null || svipList?.size == 0) {
            viewModel.summary.set("开通VIP会员")
            viewModel.caption.set("开通后，为您立省4315元")
            viewModel.hint.set("立即开通")
            viewModel.visible.set(false)
        } else {
            val svip = svipList?.get(0)
            viewModel.summary.set(svip?.svip_name)
            viewModel.caption.set("到期时间：${svip?.end_time}")
            viewModel.hint.set("立即续费")
            viewModel.visible.set(true)
        }
    }

    /**
     * The signed-out path resets everything synchronously and sends no requests. The
     * MessageEvent(0, 0) it posts reaches this fragment's own onMessageEvent, which sets the
     * unread count to 0.
     */
    fun refreshData() {
        if (!AppSession.instance.isLoggedIn()) {
            bindUser(null)
            // svipList is cleared before bindVip so the placeholder is shown, and so a later
            // onVipClick sees no membership.
            svipList = null
            bindVip()
            EventBus.getDefault().post(MessageEvent(0, 0))
            return
        }
        // Both requests run independently and may finish in either order. That is harmless because
        // they write disjoint fields of viewModel.
        loadUserInfo()
        loadVipInfo()
    }

    /**
     * Callbacks are attached before subscribe, and the subscription is handed to addDisposable. On
     * failure only a toast is shown, and the previously bound user stays on screen.
     */
    private fun loadUserInfo() {
        val loader = ApiRepository.instance.getUserInfo()
        loader.onSuccess { user -> onUserLoaded(user)
        }
        loader.onError { error -> showUserError(error) }
        addDisposable(loader.subscribe())
    }

    /**
     * The notify request is sent only after the user request succeeds. If the user request fails,
     * the unread count keeps its last value.
     */
    private fun onUserLoaded(user: UserBean?) {
        bindUser(user)
        val notifyLoader = ApiRepository.instance.getNotify("")
        notifyLoader.onSuccess { notify ->
            postUnreadEvent(notify)
        }
        notifyLoader.onError { error -> showNotifyError(error)}
        addDisposable(notifyLoader.subscribe())
    }

    /**
     * Posts to the default bus. onMessageEvent here reads only msg_unread; service_num travels in
     * the event but is not used by this class.
     */
    private fun postUnreadEvent(notify: NotifyBean) {
        EventBus.getDefault().post(MessageEvent(notify.msg_unread, notify.service_num))
    }

    /**
     * Shows the toast only while the fragment has a context. A callback arriving after detach is
     * dropped silently.
     */
    private fun showNotifyError(error: LoadResult)
    {
        context?.let{context->
            context.showToast(error.message)
        }
    }

    private fun showUserError(error: LoadResult) {
        context?.let{context->
            context.showToast(error.message)
        }
    }

    /**
     * When called from refreshData the login check is already true. The else branch just rebinds
     * whatever svipList holds.
     */
    private fun loadVipInfo() {
        if (AppSession.instance.isLoggedIn()) {
            val loader = ApiRepository.instance.getSVip()
            loader.onSuccess { vip -> onVipLoaded(vip)
            }
            loader.onError { error -> onVipError(error) }
            addDisposable(loader.subscribe())
        } else {
            bindVip()
        }
    }

    /**
     * Builds a fresh list each time. A null user_svip_list leaves the list empty, which bindVip
     * shows as no membership.
     */
    private fun onVipLoaded(vip: SVip) {
        svipList = ArrayList()
        vip.user_svip_list?.let { svipList?.addAll(it) }
        bindVip()
    }

    /**
     * Keeps the previous svipList and rebinds it. A failed request therefore shows the last loaded
     * membership, or the placeholder if none was ever loaded.
     */
    private fun onVipError(error: LoadResult) {
        bindVip()
    }

    /**
     * Every login-gated handler below follows the same pattern. Signed out, it opens
     * LoginActivity. Signed in, it opens a web route with a page title via
     * WebActivity.startWithBackHome.
     */
    private fun onEditProfileClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "编辑个人资料", "#/personal/information/edit")
        }
    }

    private fun onCouponClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "优惠券", "#/personal/coupon")
        }
    }

    private fun onFeedbackClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "意见反馈", "#/personal/suggest")
        }
    }

    /**
     * About and Settings open without checking login.
     */
    private fun onAboutClick(view: View) {
        WebActivity.startWithBackHome(activity, " ", "#/personal/about")
    }

    private fun onSettingClick(view: View) {
        SettingActivity.start(activity)
    }

    private fun onMessageClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "我的消息", "#/personal/message")
        }
    }

    /**
     * Requires login. isRenew is derived from the same svipList that bindVip displays.
     */
    private fun onVipClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            val isRenew = svipList != null && svipList!!.isNotEmpty()
            if (isRenew) {
                WebActivity.startWithBackHome(activity, "", "#/member/year")
            } else {
                WebActivity.startWithBackHome(activity, "", "#/member/year")
            }
        }
    }

    private fun onBoughtCourseClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "已购课程", "#/personal/buyed-course")
        }
    }

    private fun onLearnHistoryClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "学习记录", "#/personal/learn-history")
        }
    }

    private fun onCollectClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "我的收藏", "#/personal/collect")
        }
    }

    private fun onConsultClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "我的咨询", "#/consulting/mine")
        }
    }

    /**
     * Does nothing when already signed in.
     */
    private fun onLoginRequiredClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        }
    }

    private fun onOrderClick(view: View) {
        if (!AppSession.instance.isLoggedIn()) {
            LoginActivity.start(activity)
        } else {
            WebActivity.startWithBackHome(activity, "我的订单", "#/personal/order/list")
        }
    }

    /**
     * The isRegistered check matters because EventBus throws when the same subscriber registers
     * twice. onDestroyView undoes this.
     */
    override fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * The listener field names do not describe their actions; go by the handler each one calls.
     * For example, shareClickListener opens profile editing and replyClickListener opens Settings.
     */
    override fun initListeners() {

        viewModel.shareClickListener = View.OnClickListener { onEditProfileClick(it) }
        viewModel.collectClickListener = View.OnClickListener { onMessageClick(it) }
        viewModel.favoriteClickListener = View.OnClickListener { onVipClick(it) }
        viewModel.commentClickListener = View.OnClickListener { onBoughtCourseClick(it) }
        viewModel.downloadClickListener = View.OnClickListener { onLearnHistoryClick(it) }
        viewModel.backClickListener = View.OnClickListener { onCollectClick(it) }
        viewModel.playClickListener = View.OnClickListener { onConsultClick(it) }
        viewModel.likeClickListener = View.OnClickListener { onLoginRequiredClick(it) }
        viewModel.followClickListener = View.OnClickListener { onOrderClick(it) }
        viewModel.closeClickListener = View.OnClickListener { onCouponClick(it) }
        viewModel.refreshClickListener = View.OnClickListener { onFeedbackClick(it) }
        viewModel.moreClickListener = View.OnClickListener { onAboutClick(it) }
        viewModel.replyClickListener = View.OnClickListener { onSettingClick(it) }

        // Set after all listeners are assigned, so the item handed to the binding already carries
        // them. binding may be null, in which case nothing is bound.
        binding?.setItem(viewModel)

    }

    /**
     * Unregisters before super so that no event is delivered into a view being torn down.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Hide and show transactions do not trigger onResume, so this refreshes when the page becomes
     * visible again. isAdded guards against calls after detach.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isAdded && !isHidden) {
            refreshData()
        }
    }

    /**
     * Uses EventBus's default posting thread mode, so it runs on whichever thread posted the
     * event. Only msgUnread is copied into items.
     */
    @Subscribe
    fun onMessageEvent(messageEvent: MessageEvent) {
        viewModel.items.set(messageEvent.msgUnread)
    }

    /**
     * Refreshes on every resume, so returning from login or a web page shows the updated state.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the toolbar adjustment to a later main-thread message, after
        // onViewCreated has returned.
        Handler(Looper.getMainLooper()).post {
            adjustToolbarForStatusBar()
        }
    }

}
