/*
 * Holds bindable state for a settings row: four observable strings that start empty, a plain text
 * string, an observable flag that starts true, and two optional click listeners.
 */
package com.selvavio.liangdeng.module.setting.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class SettingItemViewModel : BaseViewModel() {
    /**
     * 标题
     */
    val title: ObservableField<String> = ObservableField("")
    val subtitle: ObservableField<String> = ObservableField("")
    /**
     *副标题
     */
    val subtitle2: ObservableField<String> = ObservableField("")
    /**
     * 提示
     */
    val hint: ObservableField<String> = ObservableField("")
    /** The account, a plain String. */
    var text: String = ""
    /** Enables the send-code button; defaults to true. */
    val checked: ObservableBoolean = ObservableBoolean(true)

    /**
     * Both listeners stay null until the owner assigns them.
     */
    var onItemClick: View.OnClickListener? = null
    var onBackClick: View.OnClickListener? = null
}
