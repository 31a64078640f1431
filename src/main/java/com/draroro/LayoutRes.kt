/*
 * Holds the toast layout's resource id as a plain value for code that inflates it.
 */
package com.draroro

import com.selvavio.liangdeng.R

/** The framework's layouts. */
object LayoutRes {
    val toast = R.layout.toast
}
