/*
 * Drives ApiRepository directly against TestServer and checks what reaches the caller. The private
 * call helper subscribes to a loader, stores whichever value success or error delivers, and
 * records whether that delivery ran on the main looper. The tests then check the stored value,
 * that thread flag and the AppSession singleton. Each test starts from TestServer.session(), run
 * before it.
 */
package com.selvavio.liangdeng

import android.os.Looper
import app.api.ApiRepository
import app.api.AppSession
import com.draroro.e.LoadResult
import com.selvavio.liangdeng.TestServer.server
import com.selvavio.liangdeng.TestServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private val repository by lazy { ApiRepository.getInstance() }

    @Before
    fun session() {
        TestServer.session()
    }

    /**
     * Overwritten by every delivery in call, so after a call it tells whether that last answer
     * arrived on the main looper.
     */
    private var onMainThread = false

    /**
     * Returns the success value or the error object, whichever arrives first. It blocks in
     * waitUntil until the result is non-null, so both paths look the same to the tests and they
     * tell them apart by type.
     */
    private fun <T> call(loader: com.draroro.e.ConfigLoader<T>): Any? {
        var result: Any? = null
        // One lambda serves both onSuccess and onError, so the thread check is recorded the same
        // way for either outcome.
        val deliver = { it: Any? -> onMainThread = Looper.myLooper() == Looper.getMainLooper(); result = it }
        loader.onSuccess(deliver).onError(deliver).subscribe()
        waitUntil { result != null }
        return result
    }

    @Test
    fun passwordLoginStoresTokenAndUser() {
        val phone = "13800000001"
        assertEquals(true, call(repository.sendRegisterCaptcha(phone, null, null, null, null)))
        // The code the server issued to this phone in the captcha step above is passed back, so
        // registration depends on that step running first.
        assertEquals(true, call(repository.register(phone, server.lastCode(phone), "secret1", "Li")))
        assertEquals(true, call(repository.loginWithPassword(phone, "secret1")))
        assertTrue(onMainThread)
        assertTrue(AppSession.getInstance().isLoggedIn())
        assertEquals(phone, AppSession.getInstance().getUser()!!.phone)
    }

    @Test
    fun failedServerCodeReachesCallerAsLoadResult() {
        // A failing login comes back through onError, and call hands it over as the error object;
        // the cast fails the test if a success value arrived instead.
        val error = call(repository.loginWithPassword("13800000002", "wrong")) as LoadResult
        assertNotEquals(200, error.code)
        assertTrue(error.message!!.isNotEmpty())
        assertTrue(onMainThread)
    }
}
