package com.solrivia

import android.os.Looper
import com.solrivia.backend.BackendServer
import org.robolectric.Shadows.shadowOf

/** Shared by the Robolectric tests: the backend stand-in on loopback, and waiting on the main looper. */
object TestSupport {

    /** Starts the backend stand-in and points the SDK at it through the `solrivia.endpoint` setting. */
    fun startBackend(): BackendServer = BackendServer().also {
        it.start()
        System.setProperty("solrivia.endpoint", it.baseUrl)
    }

    /** Runs the main looper until [done] holds, while the SDK's background threads go on; fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
