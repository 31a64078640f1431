/*
 * Hosts the app's four main tab fragments and, alongside them, keeps the video SDK's login in step
 * with the app session. initViews adds every fragment to one container and shows only the first.
 * initData then switches between them by list index from the bottom navigation. onCreate sets up
 * the download helper, the video SDK and the player listener, and onDestroy releases the download
 * helper and the player and removes the listener. At startup and on each LoginEvent, a logged-in
 * user's IM credentials are fetched and used to log into the video SDK, and the SDK is logged out
 * once the app session ends. The floating player view for FloatViewHost is held in a plain field.
 */
package com.selvavio.liangdeng.module.home

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.api.ApiRepository
import app.api.AppSession
import com.welridor.video.R
import com.welridor.video.VideoManager
import com.welridor.video.model.UserModel
import com.selvavio.liangdeng.DownloadHelper
import com.selvavio.liangdeng.audio.FloatViewHost
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.event.LoginEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.draroro.util.showToast
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseMainActivity(), FloatViewHost {

    private var floatView: View? = null
    override fun getFloatView() = floatView
    override fun setFloatView(view: View?) { floatView = view }
    override fun initViews() {
        // Clearing first keeps a repeated call from doubling the list. The order of the adds fixes
        // the indices that switchFragment uses.
        fragments.clear()
        fragments.add(HomeFragment.newInstance())
        fragments.add(CategoryTabFragment.create())
        fragments.add(AdvisoryFragment.newInstance())
        fragments.add(MineFragment.create())
        // Every fragment is added and hidden in one transaction, so switching tabs only hides and
        // shows them and each keeps its state.
        val beginTransaction = supportFragmentManager.beginTransaction().apply {
            for (i in fragments.indices) {
                add(R.id.mainFrameLayout, fragments[i])
                hide(fragments[i])
            }
            show(fragments[0])
        }
        beginTransaction.commit()
    }

    override fun initData() {
        val navigation = findViewById<BottomNavigationView>(com.selvavio.liangdeng.R.id.navigation)
        //设置对应图片点击时为原色
        navigation.itemIconTintList = null
        // ColorStateList uses the first state set that matches. Unchecked items match the negated
        // entry and get black, and checked items get colorAccent.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.black),
            ContextCompat.getColor(this, R.color.colorAccent)
        )
        val csl = ColorStateList(states, colors)
        navigation.itemTextColor = csl
        navigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_main -> switchFragment(0)
                R.id.menu_category -> switchFragment(1)
                // Indices follow the list built in initViews, not the menu order. menu_exam opens
                // MineFragment and menu_duo opens AdvisoryFragment.
                R.id.menu_exam -> switchFragment(3)
                R.id.menu_duo -> switchFragment(2)
            }
            // Returning true marks the tapped item as selected.
            return@setOnNavigationItemSelectedListener true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These set-up calls run before checkLoginAndInit, so the video SDK is initialised before
        // any login attempt.
        DownloadHelper.instance.initialize(this)
        VideoManager.getInstance().initSDK()
        checkLoginAndInit()
        PlayerManager.getInstance().setProgressListener(this, null);
    }

    override fun onDestroy() {
        DownloadHelper.instance.release()
        PlayerManager.getInstance().removeListener(this)
        // The listener is removed before the player is released.
        PlayerManager.getInstance().release()
        super.onDestroy()
    }

    @Subscribe
    public fun onLoginEvent(loginEvent: LoginEvent) {
        // An app session that has ended while the SDK still holds a login is handled by logging
        // out of the SDK and stopping there.
        if (AppSession.getInstance().isLoggedIn().not() && VideoManager.getInstance()
                .loginInfo() != null
        ) {
            VideoManager.getInstance().logout()
            return
        }
        // The nickname falls back to the phone number when it is empty. The avatar prefers
        // head_img, then head_img_url, and otherwise stays unset. For example, a user with an
        // empty nickname and only head_img_url set logs in under the phone number with
        // head_img_url as avatar. A missing user gives uid 0.
        if (AppSession.getInstance().isLoggedIn()) {
            val request = ApiRepository.getInstance().getYunXinInfo();
            request.onSuccess {
                val userModel = UserModel()
                if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.nickname)) {
                    userModel.nickname = AppSession.getInstance().getUser()?.nickname
                } else {
                    userModel.nickname = AppSession.getInstance().getUser()?.phone
                }
                if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.head_img)) {
                    userModel.avatar = AppSession.getInstance().getUser()?.head_img
                } else if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.head_img_url)) {
                    userModel.avatar = AppSession.getInstance().getUser()?.head_img_url
                }
                userModel.imAccid = it.accid
                userModel.imToken = it.token
                userModel.uid = AppSession.getInstance().getUser()?.id ?: 0
                // initG2 runs in the login callback, so it starts only after the SDK login
                // finishes.
                VideoManager.getInstance().login(this, userModel) {
                    VideoManager.getInstance().initG2(this);
                }
            }
            // A failure is shown; nothing retries.
            request.onError { showToast(it.message) }
            addDisposable(request.subscribe())
        }
    }


    override fun onResume() {
        super.onResume()
        // The floating player view is asked for again on every resume.
        PlayerManager.getInstance().showFloatView(this)
    }

    /**
     * A logged-out user gets nothing here. Without SDK login info this fetches credentials and
     * logs in, and with login info it only calls initG2. Unlike onLoginEvent, this path has no
     * phone fallback for the nickname and takes the avatar only from head_img_url.
     */
    private fun checkLoginAndInit() {
        if (AppSession.getInstance().isLoggedIn()) {
            if (VideoManager.getInstance().loginInfo() == null) {
                val request = ApiRepository.getInstance().getYunXinInfo();
                request.onSuccess {
                    val userModel = UserModel()
                    val model = AppSession.getInstance()
                    if (!TextUtils.isEmpty(model.getUser()?.nickname)) {
                        userModel.nickname = model.getUser()?.nickname
                    }
                    if (!TextUtils.isEmpty(model.getUser()?.head_img_url)) {
                        userModel.avatar = model.getUser()?.head_img_url
                    }
                    userModel.imAccid = it.accid
                    userModel.imToken = it.token
                    userModel.uid = model.getUser()?.id ?: 0
                    VideoManager.getInstance().login(this, userModel) {
                        VideoManager.getInstance().initG2(this);
                    }
                }
                request.onError { showToast(it.message) }
                addDisposable(request.subscribe())
            } else {
                VideoManager.getInstance().initG2(this)
            }
        }
    }

    override fun initIntentData() {
    }
}
