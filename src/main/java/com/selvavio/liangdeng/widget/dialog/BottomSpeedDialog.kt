/*
 * Shows a bottom sheet of five playback speeds and reports a tapped speed to an optional RxJava
 * Consumer. The initial speed only chooses which option is marked selected, by exact float
 * comparison. onCreateDialog inflates the layout only while rootView is null, puts it in a
 * BottomSheetDialog, and sets the peek height to the layout's measured height. Each tap dismisses
 * the sheet and then calls the consumer, and any exception the consumer throws is printed rather
 * than passed on.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.selvavio.liangdeng.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.functions.Consumer

/**
 * Picker for five fixed playback speeds. speed only marks which option starts selected. It is
 * kept in the arguments, so the system can rebuild the sheet through the no-argument constructor;
 * the consumer is not, and a rebuilt sheet's tap only closes it.
 */
class BottomSpeedDialog() : BottomSheetDialogFragment(), View.OnClickListener {
    constructor(speed: Float) : this() {
        arguments = bundleOf("speed" to speed)
    }

    /**
     * Bundle.getFloat returns 0f when the key is missing, so no option is marked in that case.
     * requireArguments throws if no bundle was set at all.
     */
    private val speed get() = requireArguments().getFloat("speed")

    /**
     * Stored only in this instance, never in the arguments. A null consumer makes each tap just
     * close the sheet.
     */
    private var consumer: Consumer<Float>? = null;

    private var mContext: Context? = null
    private var mDialog: Dialog? = null
    private var mBehavior: BottomSheetBehavior<*>? = null

    companion object {
        val TAG = "BOTTOM_MENU"
    }


    private var rootView: View? = null


    private fun initRootView() {
        val layoutInflater = LayoutInflater.from(mContext)
        rootView = layoutInflater.inflate(R.layout.dialog_bottom_speed, null, false)

        var tv075 = rootView?.findViewById<TextView>(R.id.tv075);
        var tv1x = rootView?.findViewById<TextView>(R.id.tv1x);
        var tv1x25 = rootView?.findViewById<TextView>(R.id.tv1x25);
        var tv1x5 = rootView?.findViewById<TextView>(R.id.tv1x5);
        var Tv2x = rootView?.findViewById<TextView>(R.id.Tv2x);


        // Equality is exact, so a speed of 1.1f selects nothing. All five values are exactly
        // representable as floats, so the listed speeds do match their options.
        tv075?.setSelected(speed == 0.75f)
        tv1x?.setSelected(speed == 1.0f)
        tv1x25?.setSelected(speed == 1.25f)
        tv1x5?.setSelected(speed == 1.5f)
        Tv2x?.setSelected(speed == 2f)


        tv075?.setOnClickListener {
            // The sheet is dismissed before the consumer runs. For example, tapping tv1x25 closes
            // the sheet and then calls accept(1.25f). If accept throws, the catch prints the trace
            // and the click still finishes normally.
            dismiss()
            consumer?.let {
                try {
                    it.accept(0.75f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        tv1x?.setOnClickListener {
            dismiss()
            consumer?.let {
                try {
                    it.accept(1f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        tv1x25?.setOnClickListener {
            dismiss()
            consumer?.let {
                try {
                    it.accept(1.25f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        tv1x5?.setOnClickListener {
            dismiss()
            consumer?.let {
                try {
                    it.accept(1.5f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        Tv2x?.setOnClickListener {
            dismiss()
            consumer?.let {
                try {
                    it.accept(2f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Returns this so the call can be chained before show. The listeners read the field at tap
     * time, so whatever consumer is set when the user taps is the one called.
     */
    fun consumer(consumer: Consumer<Float>?): BottomSpeedDialog {
        this.consumer = consumer;
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = BottomSheetDialog(context!!, theme)

        // rootView survives dialog rebuilds on the same instance, so the selection marks come from
        // speed as it was on the first inflation.
        if (rootView == null) {
            initRootView()
        }
        mDialog?.setContentView(rootView!!)

        val rootViewParent = rootView!!.parent as View

        mBehavior = BottomSheetBehavior.from(rootViewParent)

        rootViewParent.setBackgroundColor(Color.TRANSPARENT)
        // post runs after layout, when the height has been measured. Making the peek height equal
        // the full height shows the whole picker in the collapsed state.
        rootView!!.post {
            mBehavior?.peekHeight = rootView!!.height
        }
        return mDialog!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the kept view so it has no parent left, since a view with a parent cannot be
        // added to another dialog.
        val rootViewParent = rootView!!.parent as ViewGroup
        rootViewParent.removeView(rootView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.6f
        window.attributes = params
    }

    fun show(manager: androidx.fragment.app.FragmentManager?) {
        // Skips the call when the fragment is already added; manager!! throws on null.
        if (!isAdded) {
            show(manager!!, TAG)
        }
    }

    override fun onClick(v: View) {
    }

}
