/*
 * Extension helpers on Context and View convert dp to pixels, read the app's version name, hide
 * the soft keyboard and show a toast built from the app's own layout. The AppUtils object forwards
 * to the same functions for callers that pass the receiver as an argument.
 */
package com.draroro.util

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.draroro.BoolRes
import com.draroro.LayoutRes

fun Context.dpToPx(dp: Float): Int {
    // toInt truncates, so a result of 1.5 px becomes 1.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

//获取应用的版本号..
fun Context.getVersionName(): String {
    var versionName = ""
    // Any failure, such as the package not being found, is logged and the initial value is
    // returned instead of thrown.
    try {
        val pn = packageManager.getPackageInfo(packageName, 0)
        versionName = pn.versionName
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return versionName
}

//隐藏输入法
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken,
        0
    )
}

fun Context.showToast(s: String?, duration: Int = Toast.LENGTH_SHORT) {
    // The text is empty here because the default view is replaced by the inflated toast layout.
    // Its android.R.id.message TextView then receives s, and if that layout has no such id, the
    // toast shows without text.
    val toast =
        Toast.makeText(this, "", duration)
    toast.view = LayoutInflater.from(this).inflate(LayoutRes.toast, null)

    if (resources.getBoolean(BoolRes.toastCenter)) {
        toast.setGravity(Gravity.CENTER, 0, 0)
    }
    toast.view?.findViewById<TextView>(android.R.id.message)?.text =
        s
    toast.show()
}

/** The same helpers for callers that pass the context or view as an argument. */
object AppUtils {
    fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)

    fun getVersionName(context: Context) = context.getVersionName()

    fun hideKeyboard(view: View) = view.hideKeyboard()

    fun showToast(context: Context, s: String?) = context.showToast(s)
}
