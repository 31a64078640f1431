/*
 * Carries only a positive and a negative click listener, both null until assigned.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import com.draroro.base.BaseViewModel

class ConfirmItemState : BaseViewModel() {
    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null
}
