package com.solrivia.mobile

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.solrivia.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun init() {
        val server = BackendServer().also { it.start() }
        System.setProperty("solrivia.endpoint", server.baseUrl)
        var result: InitResult? = null
        SolriviaMobile.init(RuntimeEnvironment.getApplication(), InitParams()) { result = it }
        val end = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(InitSuccess, result)
        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idle()
        println(server.requests)
    }
}
