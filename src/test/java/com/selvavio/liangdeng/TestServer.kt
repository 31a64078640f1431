package com.selvavio.liangdeng

import android.os.Looper
import apiserver.ApiServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** One stand-in backend on 127.0.0.1 for the whole run; the app's URL settings point at it. */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also {
            System.setProperty("liangdeng.api", "http://127.0.0.1:${it.port()}/")
            System.setProperty("liangdeng.h5", "http://127.0.0.1:${it.port()}/h5/")
        }
    }

    /** Runs the main looper, with real time passing for the io threads, until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
