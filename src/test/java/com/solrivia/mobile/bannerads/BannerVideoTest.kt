package com.solrivia.mobile.bannerads

import android.app.Activity
import android.media.MediaPlayer
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import com.solrivia.mobile.views.VideoView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class BannerVideoTest {

    @Test
    fun vastBannerPlaysTracksAndOpensItsClickThrough() {
        val backend = initSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(activity).also { activity.setContentView(it) }
        val calls = CopyOnWriteArrayList<String>()
        banner.onLoaded = { calls += "loaded" }
        banner.onDisplayed = { calls += "displayed" }
        banner.onClicked = { calls += "clicked" }
        banner.onClosed = { calls += "closed" }

        var result: BannerLoadResult? = null
        banner.load(BannerSize.BANNER_320x50, LoadParams(testCreativeId = BackendServer.CREATIVE_VAST)) { result = it }
        TestSupport.idleUntil { result != null && banner.childCount > 0 }
        val bidId = (result as BannerLoadSuccess).responseData.bidId

        // The video view is in place before its player is ready, at the requested size.
        val video = banner.getChildAt(0) as VideoView
        assertEquals((50 * activity.resources.displayMetrics.density).toInt(), video.layoutParams.height)
        val player = shadowOf(video.getChildAt(0) as android.widget.VideoView)
        assertEquals("${backend.baseUrl}/media/video.mp4", player.videoURIString)
        assertTrue(calls.isEmpty())

        player.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        TestSupport.idleUntil { "displayed" in calls }
        assertTrue(backend.requests.any { it.path == "/bill" && it.query == "bid=$bidId&price=1.0" })

        // A tap opens the VAST click-through and pauses; coming back to the window closes it and plays on.
        video.performClick()
        assertEquals("${backend.baseUrl}/click?bid=$bidId", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertEquals(ShadowVideoView.PAUSE, player.currentVideoState)
        banner.dispatchWindowFocusChanged(true)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        assertEquals(listOf("loaded", "displayed", "clicked", "closed"), calls)
        awaitLogs(backend, bidId, "bid", "load", "on_display", "show", "imp", "click")
    }
}
