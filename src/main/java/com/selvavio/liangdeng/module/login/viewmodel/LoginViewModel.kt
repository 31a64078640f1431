/*
 * Holds the login and registration form state as observable fields that data binding can read and
 * write, plus click listener slots for the bound layout. No logic runs here: every value lives in
 * an ObservableField or ObservableBoolean, so bound views are notified when it is set. The
 * listener slots start as null and must be assigned from outside before clicks can do anything.
 */
package com.selvavio.liangdeng.module.login.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseViewModel

class LoginViewModel : BaseViewModel() {

    /**
     * Every text field starts as an empty string rather than null, so bound views never receive
     * null text.
     */
    val account = ObservableField("")
    val password = ObservableField("")
    val verifyCode = ObservableField("")
    val passwordVisible = ObservableBoolean(false)
    val phone = ObservableField("")
    val inviteCode = ObservableField("")
    val nickname = ObservableField("")
    val areaCode = ObservableField("")

    /**
     * agreed starts as true; loading, codeMode and the three platform flags start as false.
     */
    val agreed = ObservableBoolean(true)
    val loading = ObservableBoolean(false)
    val confirmPassword = ObservableField("")

    val codeMode = ObservableBoolean(false)

    val qqEnabled = ObservableBoolean(false)
    val weiboEnabled = ObservableBoolean(false)
    val wechatEnabled = ObservableBoolean(false)

    /**
     * Each listener stays null until assigned, and callers reading these properties must allow for
     * that.
     */
    var phoneClick: View.OnClickListener? = null
    var wechatClick: View.OnClickListener? = null
    var qqClick: View.OnClickListener? = null
    var weiboClick: View.OnClickListener? = null
    var agreementClick: View.OnClickListener? = null
    var privacyClick: View.OnClickListener? = null
    var closeClick: View.OnClickListener? = null
    var loginClick: View.OnClickListener? = null
    var forgetClick: View.OnClickListener? = null
    var registerClick: View.OnClickListener? = null

    fun setSkipClick(listener: View.OnClickListener?) {}

    fun setHelpClick(listener: View.OnClickListener?) {}

    var serviceClick: View.OnClickListener? = null

}
