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
    /**
     * A plain String, unlike the observable fields, so data binding does not see changes made
     * after binding.
     */
    var subtitle: String = ""
    /**
     *副标题
     */
    val subtitle2: ObservableField<String> = ObservableField("")
    /**
     * 提示
     */
    val hint: ObservableField<String> = ObservableField("")
    /**
     * Defaults to true.
     */
    val text: ObservableBoolean = ObservableBoolean(true)

    var onItemClick: View.OnClickListener? = null
    var onBackClick: View.OnClickListener? = null
}
