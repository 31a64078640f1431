package com.selvavio.liangdeng

import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One stand-in backend on 127.0.0.1 for the whole run; the app's URL settings point at it. */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also {
            System.setProperty("liangdeng.api", "http://127.0.0.1:${it.port()}/")
            System.setProperty("liangdeng.h5", "http://127.0.0.1:${it.port()}/h5/")
        }
    }

    /**
     * Runs the main looper, 50 ms of the app's clock at a time, with real time passing for the io
     * threads, until [done] holds (for at most about ten seconds).
     */
    fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** The next activity the app starts, waiting for it as [waitUntil] does. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent!!
    }
}
