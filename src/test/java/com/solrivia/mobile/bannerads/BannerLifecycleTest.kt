/*
 * Takes one BannerView through its lifecycle. Pause and resume before any load do nothing, and a
 * load renders and logs load and on_display. A second load destroys the first web view. destroy
 * removes the child, destroys the web view and unregisters the forwarding receiver, and destroy
 * during a pending render stops it. A pause over five minutes then logs the session. Session times
 * are moved back by reflection because the clock is real.
 */
package com.solrivia.mobile.bannerads

import android.app.Activity
import com.solrivia.TestSupport
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.BidParams
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.credentials.SessionLoggerService
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.awaitOnIo
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.legacy.rendering.utils.broadcast.local.EventForwardingLocalBroadcastReceiver
import com.solrivia.mobile.views.RecordingWebView
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class BannerLifecycleTest {

    /** Moves one of the session's recorded times [ms] into the past, as if it had happened that long ago. */
    private fun SessionLoggerService.movePast(field: String, ms: Long) =
        javaClass.getDeclaredField(field).run { isAccessible = true; setLong(this@movePast, getLong(this@movePast) - ms) }

    @Test
    fun destroyDropsTheCreativeAndPauseOverFiveMinutesLogsTheSession() {
        val backend = initSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(activity)
        // Before the first load there is no session to pause.
        banner.pause()
        banner.resume()

        var result: BannerLoadResult? = null
        banner.load(BannerSize.BANNER_320x50, LoadParams()) { result = it }
        TestSupport.idleUntil { result != null && RecordingWebView.loaded.isNotEmpty() }
        val bidId = (result as BannerLoadSuccess).responseData.bidId
        val web = RecordingWebView.loaded.single()
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
        // Waits until this bid's load and on_display logs have been uploaded.
        awaitLogs(backend, bidId, "load", "on_display")

        // A second load tears the first creative down before it renders its own.
        banner.load(BannerSize.BANNER_320x50, LoadParams()) {}
        TestSupport.idleUntil { RecordingWebView.loaded.size == 2 }
        // The first creative's web view was destroyed by the second load.
        assertTrue(shadowOf(web).wasDestroyCalled())

        // Destroyed before it was attached: the creative and its receiver go, and its impression is never fired.
        banner.destroy()
        assertEquals(0, banner.childCount)
        assertTrue(shadowOf(RecordingWebView.loaded.last()).wasDestroyCalled())
        assertTrue(shadowOf(activity.application).registeredReceivers.none { it.broadcastReceiver is EventForwardingLocalBroadcastReceiver })

        // Destroyed while a render is still pending: nothing renders.
        val params = BidParams(listOf(AdFormat.BANNER), adSize = AdSize(320, 50))
        // useCache = false fetches a new bid from the backend; calling onLoad with it directly
        // leaves a render pending, which destroy then cancels.
        banner.onLoad(params, awaitOnIo { banner.bidService.getBid(params, useCache = false) } as BidSuccess)
        banner.destroy()
        val waited = System.currentTimeMillis() + 1_000
        // Waits a real second, giving a cancelled render the time it would need to appear.
        TestSupport.idleUntil { System.currentTimeMillis() > waited }
        // Still two web views, so nothing was rendered after the destroy.
        assertEquals(2, RecordingWebView.loaded.size)
        // Attached now so that resume and pause below drive the session logger.
        activity.setContentView(banner)

        banner.resume()
        banner.pause()
        banner.sessionLoggerService.movePast("resumeTime", 10 * 60_000)
        banner.sessionLoggerService.movePast("pauseTime", 6 * 60_000)
        // The session resumed 10 minutes ago and paused 6 minutes ago: 4 minutes played is 240
        // seconds, and the 6-minute pause exceeds five minutes, so this resume logs the session.
        banner.resume()

        val sessions = awaitLogs(backend, null, "session").filter { it.eventName == "session" }
        assertEquals(1, sessions.size)
        // The session log is expected to carry error code 73628.
        assertEquals(73628, sessions[0].error?.code)
        assertEquals(240L, sessions[0].sessionTime)
        // The creatives were never attached to a window, so no show or imp log and no billing
        // request may exist.
        assertTrue(awaitLogs(backend, bidId).none { it.eventName == "show" || it.eventName == "imp" })
        assertTrue(backend.requests.none { it.path == "/bill" })
    }
}
