/*
 * Checks the launch path. The launcher intent must name SplashActivity, and a first launch shows
 * the privacy dialog. Agreeing stores consent and opens the guide, and the guide's start button
 * opens MainActivity and clears the first-run flag. Robolectric gives each test a fresh
 * application, so only laterLaunchGoesStraightToMain sees stored preferences, which it writes
 * itself.
 */
package com.selvavio.liangdeng

import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selvavio.liangdeng.TestServer.nextStarted
import com.selvavio.liangdeng.TestServer.waitUntil
import com.selvavio.liangdeng.module.splash.GuideActivity
import com.selvavio.liangdeng.module.splash.SplashActivity
import com.selvavio.liangdeng.widget.dialog.PrivacyUserProtocolDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // Starts the lazy server so the URL properties are set before SplashActivity runs.
        TestServer.server
    }

    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * Null when no dialog has been shown or the latest one is of another kind.
     */
    private fun privacyDialog(): PrivacyUserProtocolDialog? = ShadowDialog.getLatestDialog() as? PrivacyUserProtocolDialog

    @Test
    fun firstLaunchAsksConsentThenGuideThenMain() {
        launch()
        waitUntil { privacyDialog()?.isShowing == true }
        privacyDialog()!!.findViewById<Button>(R.id.button_bar2).performClick()
        // The agree button writes toastShow before the guide is launched.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("toastShow", false))
        val guide = nextStarted()
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)

        val guideScreen = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().get()
        // Jumps to the third page (index 2), where the start button is pressed.
        guideScreen.findViewById<ViewPager>(R.id.vp_guide).currentItem = 2
        guideScreen.findViewById<TextView>(R.id.guide_start).performClick()
        // Read without waiting: the start button's launch is already queued when performClick
        // returns.
        assertEquals("$PACKAGE.module.home.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isFirst", true))
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        // Sets both flags to the values that first-run test ends with; apply updates the in-memory
        // preferences at once, before the splash reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("toastShow", true).putBoolean("isFirst", false).apply()
        val splash = launch()
        assertNull(privacyDialog())
        assertEquals("$PACKAGE.module.home.MainActivity", nextStarted().component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeEndsTheApp() {
        val splash = launch()
        waitUntil { privacyDialog()?.isShowing == true }
        val manager = System.getSecurityManager()
        // Any System.exit reached from the disagree handler becomes a SecurityException instead of
        // stopping the test JVM. checkPermission is left empty so that restoring the previous
        // manager in finally is allowed.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            privacyDialog()!!.findViewById<Button>(R.id.button_bar).performClick()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(manager)
        }
        // The splash finishes and no further screen is started.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    companion object {
        /**
         * Class names are compared as strings built from this package.
         */
        const val PACKAGE = "com.selvavio.liangdeng"
    }
}
