package com.selvavio.liangdeng.module.login

import android.app.Activity
import android.content.Intent
import com.draroro.base.BaseActivity
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.LoginBinding4

/** The login entry screen. */
class LoginActivity : BaseActivity<LoginBinding4>() {
    override fun getLayoutID() = R.layout.activity_login

    override fun initIntentData() {}

    override fun initXmlModel() {}

    override fun initCustomView() {}

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
