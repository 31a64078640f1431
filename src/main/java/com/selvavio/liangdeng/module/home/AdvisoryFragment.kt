/*
 * Drives the consultation home tab. It lists teachers page by page from the API using one shared
 * queryParams map, and four dropdown popups (area, price, date, other) edit that map and then
 * reload from page 1. Paging state lives in page, isIo and noMoreData: refresh and
 * showLoadingAndReload reset it, a touch-driven bottom check calls onAutoLoadMore, and
 * loadTeachers advances page on success. Provinces are parsed from a bundled JSON asset while the
 * view is created. The service guide banner comes from a separate API call, and the unread-message
 * dot is driven by an EventBus event.
 */
package com.selvavio.liangdeng.module.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welridor.video.R
import com.selvavio.welridor.api.bean.AppService
import com.selvavio.welridor.api.bean.CityBean
import com.selvavio.welridor.api.bean.ConfigBean
import com.selvavio.welridor.api.bean.TeacherBean
import com.selvavio.liangdeng.binding.PopupwindowDateBinding
import com.selvavio.liangdeng.binding.FragmentAdvisoryBinding
import com.selvavio.liangdeng.binding.OtherFilterBinding
import com.selvavio.liangdeng.event.MessageEvent
import com.selvavio.liangdeng.module.home.viewmodel.ConfirmCancelItemState
import com.selvavio.liangdeng.module.home.viewmodel.ConfirmItemState
import com.selvavio.liangdeng.module.home.model.TeacherItemState
import com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState
import com.selvavio.liangdeng.module.login.LoginActivity
import com.selvavio.liangdeng.module.search.SearchActivity
import com.selvavio.liangdeng.module.web.WebActivity
import com.selvavio.liangdeng.widget.dialog.CircleProgressDialog
import com.selvavio.liangdeng.wxshare.AssetReader
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewModel
import com.draroro.base.BaseViewHolder
import com.draroro.frame.image.StatusBarUtils
import com.draroro.frame.widget.BasePopupWindow
import com.draroro.util.AppUtils
import com.draroro.util.GsonHelper
import app.api.ApiRepository
import app.api.AppSession
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AdvisoryFragment : BaseFragment<FragmentAdvisoryBinding>() {
    /**
     * Request filters keyed by server parameter name. Single choices hold a value, while
     * service_date[] and consult_crowd[] hold the live lists themselves, and removing a key drops
     * that filter. Every loadTeachers call passes the map as it stands at that moment.
     */
    private val queryParams = HashMap<String, Any>()
    /**
     * Committed yyyy-MM-dd values from the date popup's last confirm; this is also the object
     * stored under service_date[].
     */
    private val serviceDates = ArrayList<String>()
    /**
     * Committed crowd values from the other-filter popup's last confirm, stored by reference under
     * consult_crowd[].
     */
    private val consultCrowd = ArrayList<String>()
    /**
     * Filled from the city asset by loadCityData; the area popup's province list shows this list
     * directly.
     */
    private var provinces = ArrayList<CityBean>()
    /**
     * Cities of the last clicked province. A province click clears and refills it and then hands
     * it to the city adapter.
     */
    private var cities = ArrayList<CityBean>()
    /**
     * Used to highlight rows and to supply the province code sent along with a city choice.
     */
    private var selectedProvince:CityBean?=null
    private var selectedCity:CityBean?=null
    /**
     * Next page to request, counting from 1. It is 0 only before the first refresh.
     */
    private var page = 0
    /**
     * True while a teacher request is outstanding, which stops scroll-triggered load-more from
     * asking for the same page twice.
     */
    private var isIo = false
    /**
     * The teacher request currently running, kept so that a new load can dispose of it.
     */
    private var teacherLoad: io.reactivex.disposables.Disposable? = null
    /**
     * Set once the loaded rows reach the server's total. Both reload paths and the error handler
     * clear it.
     */
    private var noMoreData = false
    /**
     * Last clicked province and city row positions; the area popup scrolls to them when it
     * reopens.
     */
    private var provincePosition = 0
    private var cityPosition = 0
    /**
     * Copy of the last non-empty guide list from the service call. Only element 0 is shown or
     * linked.
     */
    private val serviceGuides = ArrayList<AppService.ServiceGuide>()


    override fun getLayoutId(): Int {
        return R.layout.fragment_advisory
    }

    companion object {

        /**
         * The fragment is always created with an empty arguments bundle.
         */
        fun newInstance(): AdvisoryFragment = AdvisoryFragment().apply {
            arguments = Bundle()
        }
    }

    override fun initData() {

    }

    override fun registerEventBus() {
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Unregistering with the view is needed because the handler reaches views through view!!,
        // which is null once the view is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    // Looks up a view inside this fragment's layout
    private fun <T : View> findViewById(id: Int): T {
        // This throws a NullPointerException when called before the view is created or after it is
        // destroyed.
        return view!!.findViewById(id)
    }


    @Subscribe
    fun onMessageEvent(messageEvent:MessageEvent){
        // An unread count of 0 hides the tip, and any other value shows it.
        if(messageEvent.msgUnread == 0)findViewById<ImageView>(R.id.message_tip).setVisibility(View.GONE)
        else findViewById<ImageView>(R.id.message_tip).setVisibility(View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler's adapter is set before the first refresh, because loadTeachers' success
        // path casts that adapter to BaseAdapter.
        super.onViewCreated(view, savedInstanceState)

        // This is posted to the main looper so it runs after onViewCreated returns and the view is
        // attached.
        Handler(Looper.getMainLooper()).post {
            applyStatusBarInset()
        }

        // Each entry opens a new screen; only the message entry checks for a session first.
        findViewById<ImageView>(R.id.search).setOnClickListener(::openSearch)
        findViewById<ImageView>(R.id.message).setOnClickListener(::openMessages)
        findViewById<FrameLayout>(R.id.listen).setOnClickListener(::openListen)
        findViewById<FrameLayout>(R.id.half).setOnClickListener(::openHalfConsulting)

        findViewById<LinearLayout>(R.id.help).setOnClickListener(::openServiceGuide)
        findViewById<TextView>(R.id.area).setOnClickListener(::showAreaPopup)
        findViewById<TextView>(R.id.price).setOnClickListener(::showPricePopup)
        findViewById<TextView>(R.id.year).setOnClickListener(::showDatePopup)
        findViewById<TextView>(R.id.otherFilter).setOnClickListener(::showOtherFilter)
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0). Negative
        // offsets mean it is partly collapsed, and the drag should scroll instead.
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setEnabled(verticalOffset >= 0)
            })

        // This must run before refresh, since updateTeacherList assumes the recycler already has a
        // BaseAdapter.
        setupRecycler()

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refresh()
        }

        // The spinner is shown before the first load. loadTeachers turns it off on both success
        // and error.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true


        // Starts both the first teacher page and the service guide request.
        refresh()


        // Load-more is driven by ACTION_MOVE touches, so it only fires while a finger is dragging
        // the scroll view.
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener(::loadMoreOnScroll)
        // This runs synchronously on the main thread, so provinces is filled before the user can
        // open the area popup.
        loadCities()
    }

    private fun applyStatusBarInset() {
        // activity?.window is null once the fragment is detached, and in that case null is what
        // StatusBarUtils receives.
        StatusBarUtils.setStatusBarPadding(activity?.window, findViewById<FrameLayout>(R.id.titleBar))
    }

    private fun openSearch(v: View) {
        SearchActivity.start(activity)
    }

    private fun showOtherFilter(v: View?) {
        // A new popup is built on every click, so its working selections start again from the
        // committed consultCrowd and queryParams values each time.
        val popup = OtherFilterPopup(context, ArrayList<Any>())
        val filter = findViewById<LinearLayout>(R.id.filter)
        popup.showPop(filter)
    }

    private fun openMessages(v: View) {
        // Messages need a signed-in session; otherwise the login screen opens instead.
        if (!AppSession.getInstance().isLoggedIn()) {
            LoginActivity.start(activity)
            return
        }
        // The message route, like the listen and half-consulting routes, is passed as a bare hash
        // path, and the first argument is the page title.
        WebActivity.startWithBackHome(activity, "我的消息", "#/personal/message")
    }

    private fun openListen(v: View) {
        WebActivity.startWithBackHome(activity, "", "#/pourout/list")
    }

    private fun openHalfConsulting(v: View) {
        WebActivity.startWithBackHome(activity, "", "#/consulting/special")
    }


    private fun openServiceGuide(v: View?) {
        // Unlike the other entries, this route is prefixed with the H5 base URL.
        WebActivity.startWithBackHome(activity, "", AppSession.getInstance().getH5BaseUrl() + "#/common/service-guide")
    }

    private fun showAreaPopup(view: View) {
        // Opening is deferred to the next main-loop turn instead of running inside the click.
        Handler(Looper.getMainLooper()).post { showAreaPopupNow() }
    }

    private fun showAreaPopupNow() {
        // The popup reads provinces and cities straight from the fragment, so the last clicked
        // province's cities are still listed when it reopens.
        val popup = AreaPopup(context)
        val filter = findViewById<LinearLayout>(R.id.filter)
        popup.showPop(filter)
    }

    private fun showPricePopup(view: View?) {
        val priceFilter = AppSession.getInstance().getServicePriceFilter()
        // Without a price filter config, the popup opens with no items.
        val items = priceFilter?.getFilter() ?: ArrayList<ConfigBean.FilterChildBean>()
        // Items are the config beans themselves, and selecting one writes its value under that
        // bean's own condition key.
        val popup = PricePopup(context, items)
        val filter = findViewById<LinearLayout>(R.id.filter)
        popup.showPop(filter)
    }

    private fun showDatePopup(view: View?) {
        // The list is rebuilt on every open, so "today" follows the device clock at the moment of
        // the click.
        val items = java.util.ArrayList<ConfigBean.FilterChildBean>()
        val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        // Builds 14 entries, today plus the next 13 days, using a fresh Calendar each time so the
        // offsets do not accumulate.
        for (i in 0..13) {
            val calendar = Calendar.getInstance()
            // The month is read before adding days. A day still in the current month is labelled
            // by day number alone; a later month gets "M.d".
            val currentMonth = calendar[Calendar.MONTH]
            calendar.add(Calendar.DATE, i)
            val bean = ConfigBean.FilterChildBean()
            if (currentMonth == calendar[Calendar.MONTH]) {
                bean.setName(calendar[Calendar.DATE].toString())
            } else {
                // MONTH is 0-based, hence the +1. If today is the 25th of a 31-day month, i = 10
                // lands on the 4th of the next month, labelled "<that month>.4".
                bean.setName((calendar[Calendar.MONTH] + 1).toString() + "." + calendar[Calendar.DATE])
            }
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The value sent to the server is the yyyy-MM-dd form of that day, while the name is
            // only a display label.
            bean.setValue(dateFormat.format(calendar.time))
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekNames, which
            // starts with Sunday.
            bean.setSubName(weekNames[calendar[Calendar.DAY_OF_WEEK] - 1])
            bean.setCondition("date")
            items.add(bean)
        }

        val popup = DatePopup(context, items)
        val filter = findViewById<LinearLayout>(R.id.filter)
        popup.showPop(filter)
    }

    /**
     * Date dropdown showing the 14 day chips in a horizontal list. A chip tap toggles its value in
     * selectedDates, reset clears every date filter, and confirm commits the selection to
     * serviceDates and reloads.
     */
    inner class DatePopup(context: Context?, private val items: java.util.ArrayList<*>) : BasePopupWindow(context) {
        /**
         * This list is shared with every row holder through getSelectedDates, so toggles and
         * highlighting always read the same list.
         */
        private val selectedDates = java.util.ArrayList<String>()

        fun getSelectedDates(): java.util.ArrayList<String> {
            return selectedDates
        }

        /**
         * While open, the anchor label shows a down arrow and black hint; dismiss restores
         * arrow_more and the grey hint.
         */
        override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
            super.showAsDropDown(anchor, xoff, yoff)
            val drawableRes: Int = R.drawable.arrow_down
            findViewById<TextView>(R.id.year).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, drawableRes),
                null
            )
            findViewById<TextView>(R.id.year).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color.black))
        }

        override fun dismiss() {
            super.dismiss()
            val drawableRes: Int = R.drawable.arrow_more
            findViewById<TextView>(R.id.year).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, drawableRes),
                null
            )
            findViewById<TextView>(R.id.year).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color._9098a1))
        }

        override fun initView(): View {
            // selectedDates is a working copy seeded from the committed serviceDates. Toggles only
            // reach the query on confirm; dismissing without confirming discards them.
            selectedDates.addAll(serviceDates)
            val itemView = LayoutInflater.from(this@AdvisoryFragment.context)
                .inflate(R.layout.popupwindow_date, null, false)
            // The buttons only work after setModel below, because executeBindings leaves both
            // listeners null without a model.
            val binding = DataBindingUtil.bind<PopupwindowDateBinding>(itemView)
            val buttonModel = ConfirmItemState()
            buttonModel.negativeClickListener = View.OnClickListener { v ->
                selectedDates.clear()
                serviceDates.clear()
                queryParams.remove("service_date[]")
                dismiss()
                showLoadingAndReload()
            }
            buttonModel.positiveClickListener = View.OnClickListener { v ->
                serviceDates.clear()
                serviceDates.addAll(selectedDates)
                // The map stores a reference to serviceDates itself, not a copy, so any later
                // clear or addAll on serviceDates also changes the request parameter until the key
                // is removed.
                queryParams["service_date[]"] = serviceDates
                dismiss()
                showLoadingAndReload()
            }
            binding!!.setModel(buttonModel)
            binding.recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view that is not bound to an adapter position yields -1, which matches
                    // neither branch and gets no inset.
                    val position = parent.getChildAdapterPosition(view)
                    // The first item gets a 15dp left inset and the last a 7.5dp right inset. A
                    // single item counts only as first, so it gets just the left inset.
                    if (position == 0) {
                        outRect.left = AppUtils.dpToPx(requireContext(), 15f)
                    } else {
                        // With the 14 date items, lastPosition is 13.
                        val lastPosition = if (parent.getAdapter() != null) parent.getAdapter()!!.itemCount - 1 else 0
                        if (position == lastPosition) {
                            outRect.right = AppUtils.dpToPx(requireContext(), 7.5f)
                        }
                    }
                }
            })
            val layoutManager = LinearLayoutManager(this@AdvisoryFragment.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            binding.recycler.setLayoutManager(layoutManager)
            binding.recycler.setAdapter(DateAdapter(binding))
            (binding.recycler.getAdapter() as BaseAdapter).setData(items)
            return itemView
        }

        inner class DateAdapter(private val binding: PopupwindowDateBinding) : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val dataBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(this@AdvisoryFragment.context),
                        R.layout.item_filter_date,
                        parent,
                        false
                    )
                // Each holder receives the popup and its binding, so a click can update
                // selectedDates and then notify this recycler.
                return DateViewHolder(this@DatePopup, binding, dataBinding)
            }

            inner class DateViewHolder(
                private val popup: DatePopup,
                private val popupBinding: PopupwindowDateBinding,
                itemBinding: ViewDataBinding
            ) : BaseViewHolder(itemBinding) {
                /**
                 * Called on every bind. Data that is not a FilterChildBean yields an empty
                 * ToggleItemState with no click listener.
                 */
                override fun initXmlModel(data: Any?, position: Int): BaseViewModel {
                    val itemModel = ToggleItemState()
                    if (data is ConfigBean.FilterChildBean) {
                        // Selection is matched on the yyyy-MM-dd value, not on the display label.
                        itemModel.selected.set(popup.getSelectedDates().contains(data.getValue()))
                        itemModel.title.set(data.getName())
                        itemModel.subtitle.set(data.getSubName())
                        // The listener captures the position at bind time, and notifyItemChanged
                        // uses that position to rebind this row.
                        itemModel.clickListener = (View.OnClickListener { view ->
                            val selectedDates = popup.getSelectedDates()
                            if (selectedDates.contains(data.getValue())) {
                                popup.getSelectedDates().remove(data.getValue())
                            } else {
                                popup.getSelectedDates().add(data.getValue())
                            }
                            // Only the clicked row is rebound; initXmlModel re-reads its selection
                            // from the popup's list.
                            popupBinding.recycler.getAdapter()?.notifyItemChanged(position)
                        })
                    }
                    return itemModel
                }
            }
        }
    }

    /**
     * Single-choice price dropdown laid out in a three-column grid. A tap applies the price at
     * once; there is no confirm step.
     */
    inner class PricePopup(context: Context?, private val items: ArrayList<*>) :
        BasePopupWindow(context) {
        override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
            // Opening sets the price label's arrow to arrow_down and its hint to black; dismiss
            // restores arrow_more and the grey hint.
            super.showAsDropDown(anchor, xoff, yoff)
            findViewById<TextView>(R.id.price).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, R.drawable.arrow_down),
                null
            )
            findViewById<TextView>(R.id.price).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color.black))
        }

        override fun dismiss() {
            super.dismiss()
            findViewById<TextView>(R.id.price).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, R.drawable.arrow_more),
                null
            )
            findViewById<TextView>(R.id.price).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color._9098a1))
        }

        override fun initView(): View {
            val itemView = LayoutInflater.from(this@AdvisoryFragment.context)
                .inflate(R.layout.layout_recycler_view_radiut, null, false)
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler)
            // With no context, the padding falls back to 0.
            val padding = this@AdvisoryFragment.context?.let { AppUtils.dpToPx(it, 7.5f) } ?: 0
            recyclerView.setPadding(padding, padding, padding, padding)
            // Price options are laid out in 3 columns.
            recyclerView.setLayoutManager(GridLayoutManager(this@AdvisoryFragment.context, 3))
            recyclerView.setAdapter(PriceAdapter())
            (recyclerView.getAdapter() as BaseAdapter).setData(items)
            return itemView
        }

        inner class PriceAdapter : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(this@AdvisoryFragment.context),
                        R.layout.item_filter_price,
                        parent,
                        false
                    )
                return PriceViewHolder(this@PricePopup, itemBinding)
            }

            inner class PriceViewHolder(
                private val popup: PricePopup,
                itemBinding: ViewDataBinding
            ) : BaseViewHolder(itemBinding) {
                override fun initXmlModel(data: Any?, position: Int): BaseViewModel {
                    val itemModel = ToggleItemState()
                    if (data is ConfigBean.FilterChildBean) {
                        // A price item shows as selected when its value equals what queryParams
                        // currently holds under its condition key.
                        itemModel.selected.set(data.getValue() == queryParams[data.getCondition()])
                        itemModel.title.set(data.getName())
                        itemModel.clickListener = (View.OnClickListener { view ->
                            if (data.getValue() == null) {
                                queryParams.remove(data.getCondition())
                            } else {
                                queryParams[data.getCondition()] = data.getValue()
                            }
                            popup.dismiss()
                            // The label shows the chosen name, including for the clearing choice.
                            findViewById<TextView>(R.id.price).setText(data.getName())
                            showLoadingAndReload()
                        })
                    }
                    return itemModel
                }
            }
        }
    }

    /**
     * Multi-section filter: sex and service type are single-choice radio rows, and consult crowd
     * is a set of multi-choice check boxes. Choices wait in selectedSex, selectedType and
     * selectedCrowds until confirm writes them into queryParams. Dismissing the popup any other
     * way leaves the query unchanged.
     */
    inner class OtherFilterPopup(context: Context?, items: ArrayList<*>) :
        BasePopupWindow(
            context
        ) {
        /**
         * Seeded from queryParams in initView, then replaced by whichever radio button is checked
         * last.
         */
        private var selectedType: ConfigBean.FilterChildBean? = null
        private var selectedSex: ConfigBean.FilterChildBean? = null
        private val viewModel = ConfirmCancelItemState()
        /**
         * Working copy of the crowd values, filled from consultCrowd when the view is built and
         * changed only by the check boxes.
         */
        private val selectedCrowds: java.util.ArrayList<String> = java.util.ArrayList()
        override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
            super.showAsDropDown(anchor, xoff, yoff)
            val drawableRes: Int = R.drawable.arrow_down
            findViewById<TextView>(R.id.otherFilter).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, drawableRes),
                null
            )
            findViewById<TextView>(R.id.otherFilter).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color.black))
        }

        override fun dismiss() {
            super.dismiss()
            val drawableRes: Int = R.drawable.arrow_more
            findViewById<TextView>(R.id.otherFilter).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, drawableRes),
                null
            )
            findViewById<TextView>(R.id.otherFilter).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color._9098a1))
        }

        override fun initView(): View {
            // The working copy is seeded before the boxes are created, because each box reads it
            // for its initial checked state.
            selectedCrowds.addAll(consultCrowd)
            val fragment = this@AdvisoryFragment
            val itemView = LayoutInflater.from(fragment.context).inflate(R.layout.popupwindow_filter_other, null, false)
            val filterBinding = DataBindingUtil.bind<OtherFilterBinding>(itemView)
            // Any children the layout declares are removed, so the group holds only the buttons
            // built from config.
            filterBinding?.sexGroup?.removeAllViews()
            val sexFilter = AppSession.getInstance().getSexFilter()
            val items = sexFilter?.getFilter() ?: java.util.ArrayList<ConfigBean.FilterChildBean>()
            for (i in items.indices) {
                val bean = items[i]
                val radioButton = RadioButton(fragment.context)
                radioButton.buttonDrawable = ContextCompat.getDrawable(fragment.context!!, android.R.color.transparent)
                radioButton.background = ContextCompat.getDrawable(fragment.context!!, R.drawable.selector_filter)
                radioButton.gravity = Gravity.CENTER
                radioButton.text = bean.getName()
                radioButton.textSize = 12f
                radioButton.setTextColor(ContextCompat.getColorStateList(fragment.context!!, R.color.selector))
                // isChecked is assigned before the listener exists, so the initial check never
                // reaches it; selectedSex is seeded separately at the end of the loop.
                radioButton.isChecked = bean.getValue() == queryParams[bean.getCondition()]
                radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked) {
                        selectedSex = bean
                    }
                }
                // Because each button is a direct child of the RadioGroup, checking one unchecks
                // the others in that group.
                filterBinding?.sexGroup?.addView(
                    radioButton,
                    RadioGroup.LayoutParams(0, AppUtils.dpToPx(fragment.context!!, 32f), 1f)
                )
                // All sex buttons share the row equally (width 0, weight 1), with an 8dp gap
                // before every button except the first.
                if (i > 0) {
                    (radioButton.layoutParams as RadioGroup.LayoutParams).marginStart =
                        AppUtils.dpToPx(fragment.context!!, 8f)
                }
                // The current selection is seeded from queryParams so that confirming without
                // touching the group keeps it.
                if (bean.getValue() == queryParams[bean.getCondition()]) {
                    selectedSex = bean
                }
            }
            filterBinding?.typeGroup?.removeAllViews()
            val serviceTypeFilter = AppSession.getInstance().getServiceTypeFilter()
            // With no service type config, the type group ends up empty and selectedType stays
            // null.
            val list = serviceTypeFilter?.getFilter() ?: java.util.ArrayList<ConfigBean.FilterChildBean>()
            for (i in list.indices) {
                val bean = list[i]
                val radioButton = RadioButton(fragment.context)
                radioButton.buttonDrawable = ContextCompat.getDrawable(fragment.context!!, android.R.color.transparent)
                radioButton.background = ContextCompat.getDrawable(fragment.context!!, R.drawable.selector_filter)
                radioButton.gravity = Gravity.CENTER
                radioButton.text = bean.getName()
                radioButton.textSize = 12f
                radioButton.setTextColor(ContextCompat.getColorStateList(fragment.context!!, R.color.selector))
                radioButton.isChecked = bean.getValue() == queryParams[bean.getCondition()]
                radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked) {
                        selectedType = bean
                    }
                }
                filterBinding?.typeGroup?.addView(
                    radioButton,
                    RadioGroup.LayoutParams(0, AppUtils.dpToPx(fragment.context!!, 32f), 1f)
                )
                if (i > 0) {
                    (radioButton.layoutParams as RadioGroup.LayoutParams).marginStart =
                        AppUtils.dpToPx(fragment.context!!, 8f)
                }
                // The service type is seeded the same way from queryParams.
                if (bean.getValue() == queryParams[bean.getCondition()]) {
                    selectedType = bean
                }
            }

            val consultCrowdFilter = AppSession.getInstance().getConsultCrowdFilter()
            val crowdList = consultCrowdFilter?.getFilter() ?: java.util.ArrayList<ConfigBean.FilterChildBean>()
            // The crowd layout's own children are cleared in the same way before the boxes are
            // added.
            filterBinding?.crowdLayout?.removeAllViews()
            for (bean in crowdList) {
                val checkBox = CheckBox(fragment.context)
                checkBox.buttonDrawable = ContextCompat.getDrawable(fragment.context!!, android.R.color.transparent)
                checkBox.background = ContextCompat.getDrawable(fragment.context!!, R.drawable.selector_filter)
                checkBox.gravity = Gravity.CENTER
                checkBox.text = bean.getName()
                checkBox.textSize = 12f
                checkBox.setTextColor(ContextCompat.getColorStateList(fragment.context!!, R.color.selector))
                // Crowd boxes start checked from the working copy, which was seeded from the
                // committed consultCrowd.
                checkBox.isChecked = selectedCrowds.contains(bean.getValue())
                // Toggling a box only edits the working copy; consultCrowd is untouched until
                // confirm.
                checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked) {
                        selectedCrowds.add(bean.getValue())
                    } else {
                        selectedCrowds.remove(bean.getValue())
                    }
                }
                // Three boxes fit per row. Each box has 7.5dp margins on both sides (45dp for
                // three) and the layout has 7.5dp side padding (15dp), so 60dp is removed before
                // dividing. On a 1080px screen at density 3: (1080 - 180) / 3 = 300px.
                filterBinding?.crowdLayout?.let { crowdLayout ->
                    val width = (fragment.resources.displayMetrics.widthPixels - AppUtils.dpToPx(
                        fragment.context!!,
                        60f
                    )) / 3
                    val height = fragment.context?.let { AppUtils.dpToPx(it, 32f) } ?: 0
                    val p = FlexboxLayout.LayoutParams(width, height)
                    crowdLayout.addView(checkBox, p)
                }
                // The 7.5dp value serves both as the layout's side padding and as each box's start
                // and end margin.
                val margin = AppUtils.dpToPx(fragment.context!!, 7.5f)
                filterBinding?.crowdLayout?.setPadding(
                    margin,
                    AppUtils.dpToPx(
                        fragment.context!!, 12f
                    ),
                    margin,
                    AppUtils.dpToPx(
                        fragment.context!!, 9f
                    )
                )
                (checkBox.layoutParams as FlexboxLayout.LayoutParams).marginStart = margin
                (checkBox.layoutParams as FlexboxLayout.LayoutParams).marginEnd = margin
                (checkBox.layoutParams as FlexboxLayout.LayoutParams).bottomMargin =
                    AppUtils.dpToPx(fragment.context!!, 15f)
            }
            // Reset drops the crowd list, plus sex and type only when a selection is known, since
            // their condition keys come from the selected beans.
            viewModel.cancelClickListener = View.OnClickListener { v ->
                selectedCrowds.clear()
                // Reset always reloads, even if nothing was selected.
                consultCrowd.clear()
                queryParams.remove("consult_crowd[]")
                if (selectedSex != null) {
                    queryParams.remove(selectedSex!!.getCondition())
                }
                if (selectedType != null) {
                    queryParams.remove(selectedType!!.getCondition())
                }
                dismiss()
                showLoadingAndReload()
            }
            viewModel.confirmClickListener = View.OnClickListener { v ->
                consultCrowd.clear()
                consultCrowd.addAll(selectedCrowds)
                // As with service dates, the map holds the consultCrowd list itself, so later
                // edits to consultCrowd change the parameter directly.
                queryParams["consult_crowd[]"] = consultCrowd
                if (selectedType != null) {
                    queryParams[selectedType!!.getCondition()] = selectedType!!.getValue()
                }
                if (selectedSex != null) {
                    queryParams[selectedSex!!.getCondition()] = selectedSex!!.getValue()
                }
                dismiss()
                showLoadingAndReload()
            }
            // The cancel and confirm buttons receive their listeners only through this model.
            filterBinding!!.setModel(viewModel)
            return itemView
        }
    }

    /**
     * Two-level area dropdown: provinces on one side and the clicked province's cities on the
     * other. Both lists are the fragment's own, so the last selection reappears when the popup is
     * opened again.
     */
    inner class AreaPopup(context: Context?) : BasePopupWindow(context) {
        override fun initView(): View {
            val popupView = LayoutInflater.from(this@AdvisoryFragment.context).inflate(R.layout.layout_area, null, false)
            val provinceRecycler = popupView.findViewById<RecyclerView>(R.id.provinces)
            val cityRecycler = popupView.findViewById<RecyclerView>(R.id.ecycler)
            provinceRecycler.setLayoutManager(LinearLayoutManager(this@AdvisoryFragment.context))
            cityRecycler.setLayoutManager(LinearLayoutManager(this@AdvisoryFragment.context))
            // The province adapter gets both recyclers and the popup, because a province click
            // refreshes its own list, swaps the city data and may dismiss the popup.
            provinceRecycler.setAdapter(CityAdapter(provinceRecycler, cityRecycler, this))
            cityRecycler.setAdapter(CityListAdapter(this))
            (provinceRecycler.getAdapter() as BaseAdapter).setData(provinces)
            (cityRecycler.getAdapter() as BaseAdapter).setData(cities)
            // Scrolling is posted so it runs after the recyclers have their adapters and a chance
            // to lay out.
            Handler().post { scrollToInitialPositions(provinceRecycler, cityRecycler) }
            return popupView
        }

        private fun scrollToInitialPositions(provinceRecycler: RecyclerView, cityRecycler: RecyclerView) {
            // These are the last clicked rows. With the default value 0, both lists stay at the
            // top.
            provinceRecycler.scrollToPosition(provincePosition)
            cityRecycler.scrollToPosition(cityPosition)
        }

        /**
         * Opening sets the area label's arrow down and darkens its hint; dismiss below reverses
         * both.
         */
        override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
            super.showAsDropDown(anchor, xoff, yoff)
            findViewById<TextView>(R.id.area).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, R.drawable.arrow_down),
                null
            )
            findViewById<TextView>(R.id.area).setHintTextColor(
                ContextCompat.getColor(
                    this@AdvisoryFragment.context!!,
                    R.color.black
                )
            )
        }

        override fun dismiss() {
            super.dismiss()
            findViewById<TextView>(R.id.area).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@AdvisoryFragment.context!!, R.drawable.arrow_more),
                null
            )
            findViewById<TextView>(R.id.area).setHintTextColor(ContextCompat.getColor(this@AdvisoryFragment.context!!, R.color._9098a1))
        }

        inner class CityAdapter(
            private val provinceRecycler: RecyclerView,
            private val cityRecycler: RecyclerView,
            private val popup: AreaPopup
        ) : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(this@AdvisoryFragment.context),
                        R.layout.item_city,
                        parent,
                        false
                    )
                return CityViewHolder(provinceRecycler, cityRecycler, popup, itemBinding)
            }

            inner class CityViewHolder(
                private val provinceRecycler: RecyclerView,
                private val cityRecycler: RecyclerView,
                private val popup: AreaPopup,
                itemBinding: ViewDataBinding
            ) : BaseViewHolder(itemBinding) {
                override fun initXmlModel(data: Any?, position: Int): BaseViewModel {
                    val itemModel = ToggleItemState()
                    if (data is CityBean) {
                        // Rows are highlighted by comparing names with the selected province.
                        itemModel.selected.set(data.name == selectedProvince?.name)
                        itemModel.title.set(data.name)
                        itemModel.clickListener = (View.OnClickListener { view ->
                            provincePosition = position
                            selectedProvince = data
                            cities.clear()
                            // The province's children are copied into cities rather than aliased,
                            // so cities remains the list the city adapter holds.
                            cities.addAll(selectedProvince!!.children)
                            (provinceRecycler.adapter as BaseAdapter).notifyDataSetChanged()
                            (cityRecycler.adapter as BaseAdapter).setData(cities)
                            // The "全部" entry clears both province and city from the query and
                            // closes the popup at once.
                            if (data.name == "全部") {
                                queryParams.remove("province")
                                queryParams.remove("city")
                                findViewById<TextView>(R.id.area).setText(data.name)
                                popup.dismiss()
                                showLoadingAndReload()
                            }
                        })
                    }
                    return itemModel
                }
            }
        }

        inner class CityListAdapter(private val popup: AreaPopup) : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(this@AdvisoryFragment.context),
                        R.layout.item_city_more,
                        parent,
                        false
                    )
                return CityListViewHolder(popup, itemBinding)
            }

            inner class CityListViewHolder(
                private val popup: AreaPopup,
                itemBinding: ViewDataBinding
            ) : BaseViewHolder(itemBinding) {
                override fun initXmlModel(data: Any?, position: Int): BaseViewModel {
                    val itemModel = ToggleItemState()
                    if (data is CityBean) {
                        // Rows are highlighted by comparing names with the last chosen city.
                        itemModel.selected.set(data.name == selectedCity?.name)
                        itemModel.title.set(data.name)
                        itemModel.clickListener = (View.OnClickListener { view ->
                            cityPosition = position
                            selectedCity = data
                            // The province code comes from the last clicked province; an empty
                            // string is sent when none was clicked.
                            queryParams["province"] = selectedProvince?.code ?: ""
                            // The city replaces any earlier one, so the query only ever holds a
                            // single province and city pair.
                            queryParams["city"] = data.code
                            findViewById<TextView>(R.id.area).setText(data.name)
                            popup.dismiss()
                            showLoadingAndReload()
                        })
                    }
                    return itemModel
                }
            }
        }
    }

    private fun setupRecycler() {
        // Rows are laid out vertically, one teacher per row.
        findViewById<RecyclerView>(R.id.recycler_teacher).setLayoutManager(
            LinearLayoutManager(
                getContext()
            )
        )
        // Rows are bound through item_teacher_advisory, whose binding reads the TeacherItemState
        // that buildTeacherItem returns.
        findViewById<RecyclerView>(R.id.recycler_teacher).setAdapter(TeacherAdapter(R.layout.item_teacher_advisory))
        // Nested scrolling is off, so the list scrolls as part of the outer NestedScrollView,
        // which is what loadMoreOnScroll measures.
        findViewById<RecyclerView>(R.id.recycler_teacher).setNestedScrollingEnabled(false)
    }

    /**
     * This is the swipe or initial path. It relies on the swipe spinner instead of a dialog and
     * also reloads the service guide.
     */
    private fun refresh() {
        page = 1
        noMoreData = false
        // Setting isIo before the request blocks scroll-triggered loads until this one finishes or
        // fails.
        isIo = true
        loadTeachers()
        // The guide request runs alongside and touches neither isIo nor the spinner.
        loadAppService()
    }

    inner class TeacherAdapter(private val layoutId: Int) : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), layoutId, parent, false
            )
            return TeacherViewHolder(binding)
        }

        inner class TeacherViewHolder(itemBinding: ViewDataBinding) : BaseViewHolder(itemBinding) {
            override fun initXmlModel(data: Any?, position: Int): BaseViewModel {
                // Each bind builds a fresh TeacherItemState from the row's TeacherBean.
                return buildTeacherItem(data, binding, position)
            }
        }
    }

    private fun onAutoLoadMore() {
        val data = (findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter).data
        // The size counts every row loaded so far across all pages.
        val size = data?.size ?: 0
        // No load while a request is in flight, after the last page, or when fewer than 5 rows are
        // shown.
        if (isIo || noMoreData || size < 5) return
        isIo = true
        // The footer spinner is shown only on this path; loadTeachers hides it in both outcomes.
        findViewById<View>(R.id.load_more_ing).visibility = View.VISIBLE
        loadTeachers()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun loadMoreOnScroll(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val scrollY = findViewById<NestedScrollView>(R.id.scrollView).scrollY
            // The NestedScrollView's single child is the full content, so its measured height is
            // the total scrollable height.
            val totalScrollRange = findViewById<NestedScrollView>(R.id.scrollView).getChildAt(0).measuredHeight
            val visibleHeight = findViewById<NestedScrollView>(R.id.scrollView).height
            // Load more only when scrolled away from the top and the bottom is reached. For
            // example, with content 2000px, view 800px and scrollY 1200, 2000 > 2000 is false, so
            // loading starts.
            if (scrollY <= 0 || totalScrollRange > visibleHeight + scrollY) return false
            onAutoLoadMore()
        }
        // Always returns false so the scroll view still handles the touch itself.
        return false
    }

    /**
     * This is the filter-change path. It shows a progress dialog and restarts teachers from page
     * 1, without touching the service guide.
     */
    private fun showLoadingAndReload() {
        // loadTeachers closes this dialog on both success and error.
        showLoadingDialog(CircleProgressDialog::class.java)
        page = 1
        noMoreData = false
        isIo = true
        // There is no isIo check here. A filter change always starts a new page-1 load, and
        // loadTeachers disposes of the request already running.
        loadTeachers()
    }

    /**
     * Requests use page size 10 with the current queryParams. The page number is 1-based and reset
     * by refresh or showLoadingAndReload.
     */
    private fun loadTeachers() {
        // The empty view is hidden up front; updateTeacherList shows it again only when the result
        // has no rows.
        findViewById<View>(R.id.empty).setVisibility(View.GONE)
        val load = ApiRepository.getInstance().getTeacherList(page, 10, null, null, queryParams)
        load.onSuccess {
            closeLoadingDialog()
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            isIo = false
            // The order matters here. updateTeacherList checks page == 1 before page++ runs, so
            // the first page replaces the list and later pages append to it.
            updateTeacherList(it.rows, it.total)
            // page advances only on success, so after an error the next load asks for the same
            // page again.
            page++
        }
        load.onError {
            closeLoadingDialog()
            // The toast shows the exception's message, and it is skipped when the fragment has no
            // context.
            context?.let { ctx -> AppUtils.showToast(ctx, it.localizedMessage) }
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            isIo = false
            // noMoreData is cleared on error so that a later scroll to the bottom can retry the
            // load.
            noMoreData = false
            // Both footers are hidden on error, leaving the rows already loaded in place.
            findViewById<View>(R.id.load_more_complete)
                .setVisibility(View.GONE)
            findViewById<View>(R.id.load_more_ing).setVisibility(View.GONE)
        }
        // A reload drops the load still in flight, so its stale rows never land.
        teacherLoad?.dispose()
        // The success and error handlers are attached before subscribe, so both are in place when
        // the request starts.
        teacherLoad = load.subscribe()
        addDisposable(teacherLoad!!)
    }

    private fun updateTeacherList(rows: ArrayList<TeacherBean>?, total: Int) {
        // A null rows list counts as empty. On page 1 that clears the list and leads to the empty
        // view.
        if (page == 1) {
            (findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter).setData(rows ?: ArrayList<TeacherBean>())
        } else {
            (findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter).append(rows ?: ArrayList<TeacherBean>())
        }
        findViewById<View>(R.id.load_more_complete).setVisibility(View.GONE)
        findViewById<View>(R.id.load_more_ing).setVisibility(View.GONE)
        findViewById<View>(R.id.empty).setVisibility(View.GONE)
        val data = (findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter).data
        if (data == null || data.isEmpty()) {
            findViewById<View>(R.id.empty).setVisibility(View.VISIBLE)
            // The empty view gets 20dp of padding above and below.
            findViewById<View>(R.id.empty).setPadding(
                0, context?.let { AppUtils.dpToPx(it, 20f) } ?: 0,
                0, context?.let { AppUtils.dpToPx(it, 20f) } ?: 0
            )
            return
        }
        // Paging stops once the list holds at least the reported total. The "complete" footer
        // appears only past 10 rows, which is more than one page.
        if (total <= data.size) {
            // Example: with total 23, the third page brings the list to 23 rows, so noMoreData is
            // set and the footer shows. With total 8, a single page sets noMoreData but the footer
            // stays hidden.
            noMoreData = true
            if (data.size > 10) findViewById<View>(R.id.load_more_complete)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Converts a TeacherBean into the row model; any other data yields a plain BaseViewModel.
     */
    private fun buildTeacherItem(data: Any?, binding: ViewDataBinding?, position: Int): BaseViewModel {
        return if (data is TeacherBean) {
            val model = TeacherItemState()
            val teacher = data
            model.img.set(teacher.img)
            model.name.set(teacher.name)
            model.title.set(teacher.title)
            model.rate.set(teacher.rate)
            // Numbers become strings here because the row binding reads only string fields.
            model.serviceNum.set(teacher.service_num.toString())
            model.serviceTime.set(teacher.service_time.toString() + "h")
            // min_price is set even when it is zero, so the base price label always shows. The
            // phone and video prices are Doubles, so 99.0 is displayed as "99.0".
            model.minPrice.set(teacher.min_price.toString())
            // Zero phone or video prices are left unset, so those fields keep their defaults.
            if (teacher.min_phone_price != 0.toDouble()) model.minPhonePrice
                .set(teacher.min_phone_price.toString())
            if (teacher.min_video_price != 0.toDouble()) model.minVideoPrice
                .set(teacher.min_video_price.toString())
            // Only the first four keywords are shown; any further ones are ignored.
            for (i in teacher.keywords.indices) {
                when (i) {
                    0 -> model.keyword1.set(teacher.keywords[i])
                    1 -> model.keyword2.set(teacher.keywords[i])
                    2 -> model.keyword3.set(teacher.keywords[i])
                    3 -> model.keyword4.set(teacher.keywords[i])
                }
            }
            // The row and its button open the same detail page, keyed by the teacher's id.
            model.setOnItemClick(View.OnClickListener { view ->
                WebActivity.startWithBackHome(activity, "", AppSession.getInstance().getH5BaseUrl() + "#/consulting/detail?id=" + teacher.getId())
            })
            model.setOnButtonClick(View.OnClickListener { view ->
                WebActivity.startWithBackHome(activity, "", AppSession.getInstance().getH5BaseUrl() + "#/consulting/detail?id=" + teacher.getId())
            })
            model
        } else {
            BaseViewModel()
        }
    }

    private fun loadAppService() {
        // An empty error handler means a failed request leaves the guide banner as it was.
        val load = ApiRepository.getInstance().getAppService()
        load.onSuccess { service ->
            bindServiceGuide(service)
        }
        load.onError { }
        addDisposable(load.subscribe())
    }

    private fun bindServiceGuide(service: AppService) {
        // A null or empty guide list returns early and leaves the previous title and click target
        // in place. Only the first guide is shown.
        if (service.service_guide_list == null || service.service_guide_list!!.size <= 0) return
        serviceGuides.clear()
        // addAll takes the list that was just checked as non-null and non-empty.
        serviceGuides.addAll(service.service_guide_list)
        findViewById<TextView>(R.id.helpTitle).text = serviceGuides.get(0).title
        // The listener reads serviceGuides when clicked, so a later refresh with new guides
        // changes where it leads.
        findViewById<TextView>(R.id.helpTitle).setOnClickListener { v: View? ->
                WebActivity.startWithBackHome(activity, "", AppSession.getInstance().getH5BaseUrl() + "#/common/service-guide/detail?id="+serviceGuides.get(0).id)
        }
    }

    private fun loadCities() {
        // run() executes on the calling thread
        object : Thread() {
            override fun run() {
                loadCityData()
            }
        }.run()
    }

    private fun loadCityData() {
        // Parsing happens synchronously because run() is called directly, so provinces is filled
        // before onViewCreated returns. A null or empty parse leaves the list unchanged.
        val raw = AssetReader.readAsset("city_code_mini.json")
        // The TypeToken keeps the ArrayList<CityBean> element type, which erasure would otherwise
        // lose during parsing.
        val array = GsonHelper.fromJson<ArrayList<CityBean>>(
            raw,
            object : TypeToken<ArrayList<CityBean>>() {}.type
        )
        if (array != null && !array.isEmpty()) {
            // Provinces is appended to. cities starts empty and is filled only by province clicks.
            provinces.addAll(array)
        }
    }
}
