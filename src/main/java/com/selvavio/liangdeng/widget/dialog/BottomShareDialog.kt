/*
 * Shows a bottom sheet with two share targets and a cancel row, and hands the four string
 * arguments to WxShare.shareWebpage. onAttach stores the context that initRootView needs for
 * inflating. onCreateDialog inflates the layout only while rootView is null and places it in a
 * BottomSheetDialog, and onStart then sizes and dims the window. onDestroy takes the kept view
 * back out of its sheet container.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.wxshare.WxShare
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet with two share targets. The constructor fields feed every share call, and the
 * inflated view is kept for reuse if the dialog is rebuilt. The fields live in the arguments,
 * so the system can rebuild the sheet through the no-argument constructor.
 */
class BottomShareDialog() : BottomSheetDialogFragment(), View.OnClickListener {
    constructor(title: String, content: String, image: String, url: String) : this() {
        arguments = bundleOf("title" to title, "content" to content, "image" to image, "url" to url)
    }

    /**
     * Each access reads the arguments again. requireArguments throws if no arguments bundle was
     * set, and !! throws if a key is absent.
     */
    private val title get() = requireArguments().getString("title")!!
    private val content get() = requireArguments().getString("content")!!
    private val image get() = requireArguments().getString("image")!!
    private val url get() = requireArguments().getString("url")!!

    private var mContext: Context? = null
    private var mDialog: Dialog? = null
    private var mBehavior: BottomSheetBehavior<*>? = null

    companion object {
        /**
         * show(manager) adds the fragment under this tag, and BottomSpeedDialog uses the same
         * value.
         */
        val TAG = "BOTTOM_MENU"
    }


    private var rootView: View? = null


    private fun initRootView() {
        val layoutInflater = LayoutInflater.from(mContext)
        rootView = layoutInflater.inflate(R.layout.dialog_bottom_share, null, false)

        var ivWxFrd = rootView?.findViewById<ImageView>(R.id.ivWxFrd);
        var ivWxCircle = rootView?.findViewById<ImageView>(R.id.ivWxCircle);
        var tvCancel = rootView?.findViewById<TextView>(R.id.tvCancel);


        // scene 0: WeChat session
        ivWxFrd?.setOnClickListener {
            // Tapping here does not close the sheet itself; only the trailing lambda given to
            // WxShare calls dismiss. Note that url comes before image here, unlike in the
            // constructor.
            WxShare.shareWebpage(mContext!!, 0, title, content, url, image) {
                dismiss()
            }
        }


        // scene 1: WeChat timeline
        ivWxCircle?.setOnClickListener {
            WxShare.shareWebpage(mContext!!, 1, title, content, url, image) {
                dismiss()
            }
        }

        tvCancel?.setOnClickListener {
            dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! holds because the framework calls onCreateDialog only after onAttach has run.
        mDialog = BottomSheetDialog(context!!, theme)

        // The same instance may build a new dialog more than once, and the view inflated the first
        // time is put into each one.
        if (rootView == null) {
            initRootView()
        }
        mDialog?.setContentView(rootView!!)

        // After setContentView, the view's parent is the sheet container. BottomSheetBehavior.from
        // throws if that parent carries no BottomSheetBehavior.
        val rootViewParent = rootView!!.parent as View

        mBehavior = BottomSheetBehavior.from(rootViewParent)

        // Clearing the container's own background leaves only the inflated layout's background
        // drawn.
        rootViewParent.setBackgroundColor(Color.TRANSPARENT)
        rootView!!.post {
        }
        return mDialog!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // A view can have only one parent, so the kept rootView is detached here. Without this,
        // adding it to a later dialog would throw.
        val rootViewParent = rootView!!.parent as ViewGroup
        rootViewParent.removeView(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        // The same attributes object is edited and assigned back, and that assignment is what
        // applies the full-width, full-height size and the 0.6 dim.
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.6f
        window.attributes = params
    }

    fun show(manager: androidx.fragment.app.FragmentManager?) {
        // The isAdded check stops a second show call from adding the fragment twice; manager!!
        // throws on null.
        if (!isAdded) {
            show(manager!!, TAG)
        }
    }

    override fun onClick(v: View) {
    }

}
