/*
 * Loads a VAST creative into a banner that the host adds to its layout only in onLoaded. It checks
 * that the video is sized to the requested height and plays the downloaded file, and that billing
 * fires. A tap must open the click-through and pause, and regaining window focus must resume
 * playback and report onClosed. It also checks the order of the callbacks, the logs sent and the
 * download log's status. Finally, destroy removes the view and stops the player.
 */
package com.solrivia.mobile.bannerads

import android.app.Activity
import android.net.Uri
import android.widget.FrameLayout
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import com.solrivia.mobile.views.PreparingVideoView
import com.solrivia.mobile.views.VideoView
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PreparingVideoView::class])
class BannerVideoTest {

    @Test
    fun vastBannerLoadsOutsideAWindowPlaysTracksOpensItsClickThroughAndIsDestroyed() {
        val backend = initSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = FrameLayout(activity).also { activity.setContentView(it) }
        val banner = BannerView(activity)
        val calls = CopyOnWriteArrayList<String>()
        // As MAX does, the host puts the banner in its layout only once it has loaded.
        banner.onLoaded = { calls += "loaded"; layout.addView(banner) }
        banner.onDisplayed = { calls += "displayed" }
        banner.onClicked = { calls += "clicked" }
        banner.onClosed = { calls += "closed" }

        var result: BannerLoadResult? = null
        // testCreativeId asks the backend for its VAST creative instead of HTML.
        banner.load(BannerSize.BANNER_320x50, LoadParams(testCreativeId = BackendServer.CREATIVE_VAST)) { result = it }
        // Waits for displayed rather than the load result, since display comes later.
        TestSupport.idleUntil { "displayed" in calls }
        val bidId = (result as BannerLoadSuccess).responseData.bidId

        // The media was fetched before onLoaded, and the player plays the stored file at the requested size.
        val video = banner.getChildAt(0) as VideoView
        // The height is 50 dp in pixels, for example 100 at a density of 2.0.
        assertEquals((50 * activity.resources.displayMetrics.density).toInt(), video.layoutParams.height)
        val player = shadowOf(video.getChildAt(0) as android.widget.VideoView)
        // The player's URI is a local file path, and its 64-byte length shows that the downloaded
        // copy is played, not the remote URL.
        assertEquals(64, File(Uri.parse(player.videoURIString).path!!).length())
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        // The billing request carries the bid id and the 1.0 price.
        assertTrue(backend.requests.any { it.path == "/bill" && it.query == "bid=$bidId&price=1.0" })

        // A tap opens the VAST click-through and pauses; coming back to the window closes it and plays on.
        video.performClick()
        // The click-through opened as an activity whose data is the backend's click URL for this
        // bid.
        assertEquals("${backend.baseUrl}/click?bid=$bidId", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertEquals(ShadowVideoView.PAUSE, player.currentVideoState)
        // Regaining window focus is how the banner notices a return from the click-through: it
        // reports onClosed and resumes playback.
        banner.dispatchWindowFocusChanged(true)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        assertEquals(listOf("loaded", "displayed", "clicked", "closed"), calls)
        awaitLogs(backend, bidId, "bid", "load", "on_display", "show", "imp", "click")
        // The fetch is logged with the status that the media server sent.
        TestSupport.idleUntil { backend.requests.any { it.path == "/sdk/v4/log" && "file_download" in it.body } }
        // The first request with file_download in its body holds exactly one log.
        val download = Json.parseToJsonElement(backend.requests.first { "file_download" in it.body }.body).jsonArray.single().jsonObject
        assertEquals(listOf("200", "${backend.baseUrl}/media/video.mp4"), listOf("status", "url").map { download[it]!!.jsonPrimitive.content })

        banner.destroy()
        assertEquals(0, banner.childCount)
        // destroy stops playback as well as removing the view.
        assertEquals(ShadowVideoView.STOP, player.currentVideoState)
    }
}
