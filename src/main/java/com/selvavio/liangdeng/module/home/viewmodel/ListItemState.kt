/*
 * Backs a list item with a loading flag, text fields, a visibility flag, an integer count and a
 * separate nullable listener for each action. Each field starts at an empty or false value.
 */
package com.selvavio.liangdeng.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseViewModel

class ListItemState:BaseViewModel() {

    /**
     * Starts false, so no loading state shows until a caller sets it.
     */
    val loading = ObservableBoolean(false)
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val summary = ObservableField("")
    val caption = ObservableField("")

    val hint = ObservableField("")
    /**
     * Every action has its own listener, so a caller assigns only those it handles and leaves the
     * rest null.
     */
    var shareClickListener: View.OnClickListener? = null
    var favoriteClickListener: View.OnClickListener? = null
    var commentClickListener: View.OnClickListener? = null
    var downloadClickListener: View.OnClickListener? = null
    var playClickListener: View.OnClickListener? = null
    var likeClickListener: View.OnClickListener? = null
    var followClickListener: View.OnClickListener? = null
    var collectClickListener: View.OnClickListener? = null
    var moreClickListener: View.OnClickListener? = null
    var replyClickListener: View.OnClickListener? = null
    var closeClickListener: View.OnClickListener? = null
    var refreshClickListener: View.OnClickListener? = null
    var backClickListener: View.OnClickListener? = null

    val visible = ObservableBoolean(false)
    /**
     * ObservableInt() starts at 0.
     */
    val items = ObservableInt()
}
