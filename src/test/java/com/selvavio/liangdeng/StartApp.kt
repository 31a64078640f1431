/*
 * Runs the app from its launcher intent, following each started activity in turn until none comes.
 * It does the launch twice in one test, so the second run sees what the first stored. For each
 * screen it settles the looper, prints the visible texts and saves a numbered PNG. It agrees to
 * the privacy dialog if that is showing and pages through the guide before pressing start. Native
 * graphics and a fixed 360×640 dp xhdpi configuration (720×1280 pixels) make the pictures drawable
 * and the same size each run.
 */
package com.selvavio.liangdeng

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selvavio.liangdeng.widget.dialog.PrivacyUserProtocolDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command: the app under Robolectric as its host, against the stand-in backend.
 * It follows the screens the app opens, does only what a first-time user must (agree, tap through
 * the guide), prints each screen's texts and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts pictures across both launches, so file numbers keep rising on the second.
     */
    private var shots = 0

    @Test
    fun start() {
        // Clears pictures from earlier runs so numbering starts clean.
        File("target/screens").deleteRecursively()
        println("backend stand-in: " + TestServer.server.port())
        launch("first launch")
        launch("second launch")
    }

    private fun launch(title: String) {
        println("== $title")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val name = intent.component!!.className
            // A launch target missing from the classpath ends this launch without failing the
            // test.
            val cls = try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("-> $name (not in this build yet)")
                return
            }
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            show(cls.simpleName, activity.window.decorView)
            (ShadowDialog.getLatestDialog() as? PrivacyUserProtocolDialog)?.takeIf { it.isShowing }?.let {
                show("PrivacyUserProtocolDialog", it.window!!.decorView)
                it.findViewById<View>(R.id.button_bar2).performClick()
            }
            // On screens without this pager findViewById returns null and the block is skipped.
            // Paging starts at 1 because the first page was already pictured above, and printed
            // page numbers are one-based.
            activity.findViewById<ViewPager>(R.id.vp_guide)?.let { pager ->
                for (page in 1 until pager.adapter!!.count) {
                    pager.setCurrentItem(page, false)
                    show("${cls.simpleName} page ${page + 1}", activity.window.decorView)
                }
                activity.findViewById<View>(R.id.guide_start).performClick()
            }
            // Polls up to 200 times with 5 ticks between polls: at most 1000 ticks, 50 s of app
            // clock and about 10 s of real sleep. A null at the end stops the outer loop.
            intent = null
            for (i in 0 until 200) {
                intent = shadowOf(app).nextStartedActivity
                if (intent != null) break
                settle(5)
            }
        }
    }

    /** Lets the app's clock and real time run on, for requests and the splash delay. */
    private fun settle(times: Int = 100) {
        // Each tick advances the main looper's clock 50 ms and sleeps 10 ms of real time for
        // background threads; the default 100 ticks make 5 s of app clock.
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun show(title: String, root: View) {
        // Re-measures and lays out at the current size, so changes since the last layout pass,
        // such as a new pager page, appear in both text and picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        val texts = ArrayList<String>()
        collect(root, texts)
        println("[$title] " + texts.joinToString(" | "))
        // createBitmap rejects zero sizes, so an unlaid root still gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, the fourth picture titled "GuideActivity page 3" becomes
        // 04-GuideActivity-page-3.png; only the part after a title's last dot is kept.
        val file = File("target/screens", "%02d-%s.png".format(++shots, title.substringAfterLast('.').replace(' ', '-')))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Skips views that are not VISIBLE together with their whole subtrees, and leaves out
        // blank texts.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
