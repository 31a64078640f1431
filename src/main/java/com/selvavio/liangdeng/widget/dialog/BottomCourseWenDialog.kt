/*
 * Shows one block of HTML text in a bottom sheet that is nearly as tall as the screen, with an
 * image that closes it. A caller builds it with the text constructor and calls show(manager),
 * which adds it unless it is already added. onCreateDialog inflates the view once, sets its height
 * to the screen height minus the status and navigation bar heights, and opens the sheet at that
 * full height after layout. onStart makes the dialog window full size with a dim behind it.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.wxshare.AssetReader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet showing text that is set once at construction, with a close button. The text is
 * kept in the arguments, so the system can rebuild the sheet through the no-argument constructor.
 */
class BottomCourseWenDialog() : BottomSheetDialogFragment(), View.OnClickListener {
    constructor(text: String) : this() {
        arguments = bundleOf("text" to text)
    }

    /**
     * Read again on each use; requireArguments throws when no arguments were set, and the !!
     * throws when they lack the "text" key.
     */
    private val text get() = requireArguments().getString("text")!!

    private var mBehavior: BottomSheetBehavior<*>? = null
    private lateinit var mContext: Context
    private var mDialog: Dialog? = null
    private var rootView: View? = null

    private fun initRootView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_course_wen, null, false)
        val tvContent = rootView?.findViewById<TextView>(R.id.text)
        val exitImg = rootView?.findViewById<ImageView>(R.id.course_exit)
        exitImg?.setOnClickListener {
            dismiss()
        }
        // Flag 0 is the legacy HTML mode, which separates block elements with blank lines.
        tvContent?.text = HtmlCompat.fromHtml(text, 0)
    }

    override fun onClick(v: View) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = BottomSheetDialog(context!!, theme)
        // Unlike the list sheet, show never clears the kept view, which is safe to reuse because
        // the text cannot change after construction.
        if (rootView == null) {
            initRootView()
        }
        mDialog!!.setContentView(rootView!!)
        mBehavior = BottomSheetBehavior.from(rootView!!.parent as View)
        (rootView!!.parent as View).setBackgroundColor(
            Color.TRANSPARENT
        )

        val params = rootView!!.layoutParams
        if (params != null) {
            // For example, a 2400 px screen with an 80 px status bar and a 120 px navigation bar
            // gives a 2200 px sheet.
            params.height =
                resources.displayMetrics.heightPixels - AssetReader.getStatusBarHeight(mContext) -
                        AssetReader.getNavigationBarHeight(mContext)
        }
        rootView!!.post { mBehavior?.setPeekHeight(rootView!!.height) }

        return mDialog!!

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the kept view from its container so a later dialog can set it as content without
        // a parent conflict.
        val vg = rootView!!.parent as ViewGroup
        vg.removeView(rootView)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0.6f
        window.attributes = lp
    }

    fun show(manager: FragmentManager?) {
        // Adding a fragment that is already added throws, so repeated calls are ignored; a null
        // manager throws on the !!.
        if (!isAdded) {
            show(manager!!, TAG)
        }
    }

    companion object {
        val TAG = "BOTTOM_MENU"
    }
}
