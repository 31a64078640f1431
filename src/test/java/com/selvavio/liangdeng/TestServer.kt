/*
 * Holds one ApiServer for the JVM and the helpers the flow tests share. The server starts on first
 * touch and publishes its port through the liangdeng.api and liangdeng.h5 system properties, which
 * session then hands to AppSession. login, call and nextStarted all wait through waitUntil, which
 * alternates app-clock steps on the main looper with short real sleeps.
 */
package com.selvavio.liangdeng

import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import app.api.ApiRepository
import app.api.AppSession
import com.draroro.e.ConfigLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One stand-in backend on 127.0.0.1 for the whole run; the app's URL settings point at it. */
object TestServer {
    val server: ApiServer by lazy {
        // Port 0 lets the system pick a free port, read back through port().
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
        // Up to 1000 rounds, which is 50 s of looper clock and about 10 s of real sleep. The final
        // assert checks once more and fails the test if done still does not hold.
        for (i in 0 until 1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** The loader's result, or its LoadResult, waiting as [waitUntil] does. */
    fun <T> call(loader: ConfigLoader<T>): Any? {
        var result: Any? = null
        // Whichever callback fires stores its value; only a non-null value ends the wait.
        loader.onSuccess { result = it }.onError { result = it }.subscribe()
        waitUntil { result != null }
        return result
    }

    /** Points the app's session at the stand-in, as the splash screen does with the URL settings. */
    fun session() {
        server
        // The !! holds because touching server above has set both properties.
        AppSession.getInstance().init(RuntimeEnvironment.getApplication(), System.getProperty("liangdeng.api")!!, System.getProperty("liangdeng.h5")!!)
    }

    /** Registers and logs in [phone] through the app's repository. */
    fun login(phone: String, name: String = "Li") {
        session()
        val repo = ApiRepository.getInstance()
        call(repo.sendRegisterCaptcha(phone, null, null, null, null))
        // Registers with the code the server last recorded for this phone, then requires password
        // login to return true.
        call(repo.register(phone, server.lastCode(phone), "secret1", name))
        assertEquals(true, call(repo.loginWithPassword(phone, "secret1")))
    }

    /** The next activity the app starts, waiting for it as [waitUntil] does. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil {
            // Robolectric removes each intent it returns here, so successive calls yield
            // successive launches.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent!!
    }
}
