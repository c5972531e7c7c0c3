package com.solrivia.mobile

import android.app.Activity
import com.solrivia.TestSupport
import com.solrivia.mobile.credentialsHolder.IpHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** init, both forms. */
@RunWith(RobolectricTestRunner::class)
class SolriviaMobileInitTest {

    @Test
    fun initStartsTheSdkOnce() {
        val app = RuntimeEnvironment.getApplication()
        assertThrows(IllegalStateException::class.java) { runBlocking { SolriviaMobile.awaitInit() } }

        val backend = initSdk()
        val component = Initialization.solriviaMobileComponent!!
        // The rendering layer's callback completes awaitInit and counts a session.
        awaitOnIo { SolriviaMobile.awaitInit() }
        assertEquals(1L, component.userMetricsStore().getSessionCount())
        // The ping scheduler hands IpHolder the address the ping service reports.
        TestSupport.idleUntil { IpHolder.ip == "127.0.0.1" }
        assertTrue(backend.requests.any { it.path == "/json" })
        TestSupport.idleUntil { queuedLogs(app).any { it.eventName == "start" } }
        val activity = Robolectric.buildActivity(Activity::class.java).create().resume().get()
        assertSame(activity, ForegroundActivityTracker.current())

        // The suspend form returns at once when already initialised: same component, no new session.
        assertEquals(InitSuccess, awaitOnIo { SolriviaMobile.init(app) })
        assertSame(component, Initialization.solriviaMobileComponent)
        assertEquals(1L, component.userMetricsStore().getSessionCount())
    }
}
