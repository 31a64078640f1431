/*
 * Holds state for a data-bound view: an observable message string and loading flag, handed out as
 * the same instances so bound views see later changes, plus two click listeners that stay null
 * until set.
 */
package com.selvavio.liangdeng.module.splash.model

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class SplashViewModel : BaseViewModel() {

    private val message = ObservableField("")

    private val loading = ObservableBoolean(false)

    private var leftClickListener: View.OnClickListener? = null

    private var rightClickListener: View.OnClickListener? = null

    /**
     * Returns the field itself rather than its value, so callers change the text through set() and
     * bindings refresh.
     */
    fun getMessage(): ObservableField<String> {
        return message
    }

    fun getLeftClickListener(): View.OnClickListener? {
        return leftClickListener
    }

    fun getRightClickListener(): View.OnClickListener? {
        return rightClickListener
    }

    fun getLoading(): ObservableBoolean {
        return loading
    }

    fun setLeftClickListener(leftClickListener: View.OnClickListener?) {
        this.leftClickListener = leftClickListener
    }

    fun setRightClickListener(rightClickListener: View.OnClickListener?) {
        this.rightClickListener = rightClickListener
    }
}
