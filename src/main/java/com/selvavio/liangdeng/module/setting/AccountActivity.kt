/*
 * Shows the account settings screen: it builds one SettingViewModel, sets its two click listeners
 * to open the reset-account screen or the forgot-password screen, and binds it to the layout.
 * start() is the entry point.
 */
package com.selvavio.liangdeng.module.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.SettingItemBinding
import com.selvavio.liangdeng.module.login.ForgotPasswordActivity
import com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel
import com.draroro.base.BaseActivity
import com.draroro.frame.image.StatusBarUtils

class AccountActivity : BaseActivity<SettingItemBinding>() {
    override fun getLayoutID(): Int {
        return R.layout.activity_account
    }

    /**
     * Created lazily on its first use in initXmlModel, so the model that gets the listeners is the
     * same instance that is bound to the layout.
     */
    private val viewModel: SettingViewModel by lazy { SettingViewModel() }

    override fun initIntentData() {
    }

    override fun initToolBar() {
        StatusBarUtils.setTransparent(window)
        super.initToolBar()
    }

    override fun initXmlModel() {
        viewModel.onResetAccountClick = View.OnClickListener {
            ResetAccountActivity.start(this)
        }
        viewModel.onForgotPasswordClick = View.OnClickListener {
            // The account screen's title string is passed to the forgot-password screen as its
            // second argument.
            ForgotPasswordActivity.start(this, getString(R.string.title_activity_account))
        }
        binding?.setItem(viewModel)
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, AccountActivity::class.java))
        }
    }
}
