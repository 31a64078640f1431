/*
 * Checks two behaviours of the screen base the app's activities share, using SplashActivity. One
 * test presets two preference flags so the splash goes straight to its skip label and asserts that
 * clicking it starts MainActivity. The other destroys the splash right after create and lets the
 * main looper run for about a second, to show a request started in onCreate has no visible effect
 * once the screen is gone.
 */
package com.selvavio.liangdeng

import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import com.selvavio.liangdeng.module.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // The value is discarded; only the access to TestServer.server matters.
        TestServer.server
    }

    @Test
    fun modelBoundBeforeTheScreenStarts() {
        // The flags are written before the splash is built, since it reads them during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("toastShow", true).putBoolean("isFirst", false).apply()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The skip label's click listener comes from the model that initXmlModel binds.
        (splash.binding!!.root as ViewGroup).getChildAt(1).performClick()
        assertEquals("com.selvavio.liangdeng.module.home.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun requestsEndWithTheScreen() {
        // The config request starts in onCreate; its answer must not reach the destroyed screen.
        Robolectric.buildActivity(SplashActivity::class.java).create().destroy()
        // 100 rounds of idle plus a 10 ms sleep give about a second for the answer to arrive from
        // another thread and be posted to the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // No dialog from the late answer may have appeared.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
