/*
 * Holds the resource id, not the value; read it through Resources.getBoolean.
 */
package com.draroro

import com.selvavio.liangdeng.R

/** The framework's boolean resources. */
object BoolRes {
    val toastCenter = R.bool.toast_center
}
