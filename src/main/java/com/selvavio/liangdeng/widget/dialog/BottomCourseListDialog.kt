/*
 * Shows a course's videos as a list in a bottom sheet and hands the video the user taps to a
 * caller-supplied consumer. A caller chains consumer(...) and then calls show(manager, course),
 * which stores the course, drops any kept view and adds the fragment. onCreateDialog builds the
 * view from that course only when none is kept, sizes it to 60% of the screen height, and opens
 * the sheet at its full height once it is laid out. onStart widens the dialog window and sets its
 * dim. Each row is a CourseItemHolder that reads this dialog's mContext and consumer and dismisses
 * it on a tap.
 */
package com.selvavio.liangdeng.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.liangdeng.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.functions.Consumer

class BottomCourseListDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private var mBehavior: BottomSheetBehavior<*>? = null
    lateinit var mContext: Context
    private var mDialog: Dialog? = null
    private var rootView: View? = null
    private var courseInfo: CourseInfoBean? = null

    private fun initRootView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_list, null, false)
        rootView?.findViewById<TextView>(R.id.course_title)?.let {
            // If the course or its video count is null, %s formats the argument as the text
            // "null".
            it.text = String.format(" (共%s节)", courseInfo?.video_num?.toString())
        }

        rootView?.findViewById<RecyclerView>(R.id.course_list)?.let { listRecyclerView ->
            listRecyclerView.layoutManager = LinearLayoutManager(mContext)
            // Only view creation is overridden here: each row inflates item_course_play through
            // data binding and is wrapped in a CourseItemHolder that keeps this dialog for its
            // context, its dismissal and its consumer.
            val adapter = object : BaseAdapter() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val view = DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(mContext), R.layout.item_course_play, parent, false
                    )
                    return CourseItemHolder(this@BottomCourseListDialog, view)
                }
            }
            listRecyclerView.adapter = adapter
            // A missing course or video list gives an empty list rather than leaving the old data.
            adapter.data = courseInfo?.video_list ?: arrayListOf()
        }
    }

    override fun onClick(v: View) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is built.
        mDialog = BottomSheetDialog(context!!, theme)
        // The inflated view is kept across dialog creations and built only the first time after
        // each show, from the course that show was given.
        if (rootView == null) {
            initRootView()
        }
        mDialog!!.setContentView(rootView!!)
        // The parent only exists after setContentView, so this must come after it; the sheet
        // behaviour belongs to that container, not to the inflated view.
        mBehavior = BottomSheetBehavior.from(rootView!!.parent as View)
        (rootView!!.parent as View).setBackgroundColor(
            Color.TRANSPARENT
        )
        // Layout params can be null, in which case the height is left as inflated; for a 2000 px
        // tall screen the height becomes 1200 px.
        val params = rootView!!.layoutParams
        if (params != null) {
            params.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
        }
        // Posting waits for layout so the real height is known; using it as the peek height opens
        // the sheet fully instead of partly.
        rootView!!.post { mBehavior?.setPeekHeight(rootView!!.height) }

        return mDialog!!

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching lets the kept view be passed to a later dialog's setContentView, since a view
        // that already has a parent cannot be added to another one.
        val vg = rootView!!.parent as ViewGroup
        vg.removeView(rootView)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val lp = window!!.attributes
        // The window fills the screen so the sheet can take its own height, and 0.6 sets how dark
        // the area behind it becomes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0.6f
        window.attributes = lp
    }

    fun show(manager: FragmentManager?, courseInfo: CourseInfoBean?) {
        this.courseInfo = courseInfo
        // Showing a fragment that is already added throws, so repeat calls are ignored. A null
        // manager throws on the !!. A view kept from an earlier show still holds its course, so
        // it is dropped.
        if (!isAdded) {
            rootView = null
            show(manager!!, TAG)
        }
    }


    /**
     * Read by CourseItemHolder when a logged-in user taps a playable row; a null consumer means
     * the tap only dismisses.
     */
    var consumer: Consumer<CourseInfoBean.VideoListBean>? = null
    fun consumer(consumer: Consumer<CourseInfoBean.VideoListBean>?): BottomCourseListDialog {
        this.consumer = consumer
        return this
    }


    companion object {
        /**
         * BottomCourseWenDialog uses the same tag, so both are added to the fragment manager under
         * one name.
         */
        val TAG = "BOTTOM_MENU"
    }
}
