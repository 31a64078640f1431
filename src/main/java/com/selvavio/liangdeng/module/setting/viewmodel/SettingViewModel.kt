/*
 * Holds bindable state for the settings screen: two observable flags that start false, a version
 * string that starts empty, and nine optional click listeners. SettingActivity sets the initial
 * values and listeners before binding.
 */
package com.selvavio.liangdeng.module.setting.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class SettingViewModel : BaseViewModel() {
    val notifyEnabled:ObservableBoolean               = ObservableBoolean(false)
    val wifiOn:ObservableBoolean                      = ObservableBoolean(false)
    val version: ObservableField<String>             = ObservableField<String>("")


    /**
     * Each listener is null until SettingActivity.initXmlModel assigns it, and that method assigns
     * all nine.
     */
    var onAboutClick: View.OnClickListener? = null
    var onPrivacyClick: View.OnClickListener? = null
    var onCheckUpdateClick: View.OnClickListener? = null
    var onUserAgreementClick: View.OnClickListener? = null
    var onForgotPasswordClick: View.OnClickListener? = null
    var onAccountClick: View.OnClickListener? = null
    var onResetAccountClick: View.OnClickListener? = null
    var onWifiClick: View.OnClickListener? = null
    var onLogoutClick: View.OnClickListener? = null
}
