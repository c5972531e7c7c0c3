/*
 * Runs a VAST video interstitial from load to close. The test checks that playback starts only
 * after show(), that the close button appears after the configured two-second skip delay, and that
 * the back key is ignored. It also checks that the sound button toggles the video's mute state and
 * that closing stops the player. RecordingVideoView records each video view it shadows, so the
 * test reads the player state through its Robolectric shadow. The activity is built step by step
 * so that the hidden close button can be checked before it becomes visible.
 */
package com.solrivia.mobile.interstitialads

import android.view.View
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.credentials.CredentialsResponse
import com.solrivia.credentials.Rendering
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.R
import com.solrivia.mobile.credentialsHolder.CredentialsHolder
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.interstitialads.InterstitialAdTest.Companion.assertBackIgnored
import com.solrivia.mobile.views.RecordingVideoView
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import com.solrivia.mobile.views.VideoView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
@Config(shadows = [RecordingVideoView::class])
class InterstitialVideoTest {

    @Test
    fun vastInterstitialPlaysAndItsCloseShowsAfterTheSkipDelay() {
        val backend = initSdk()
        val app = RuntimeEnvironment.getApplication()
        // An interstitialSkipDelay of 2 should hold the close button back for at least 2000 ms.
        CredentialsHolder.credentialsResponse = CredentialsResponse(Rendering(interstitialSkipDelay = 2))
        val ad = InterstitialAd(app)
        val calls = CopyOnWriteArrayList<String>()
        ad.onLoaded = { calls += "loaded" }
        ad.onDisplayed = { calls += "displayed" }
        ad.onClosed = { calls += "closed" }

        var result: InterstitialLoadResult? = null
        ad.load(LoadParams(testCreativeId = BackendServer.CREATIVE_VAST)) { result = it }
        // Waits for loaded, since a video ad has no web view to wait for.
        TestSupport.idleUntil { result != null && "loaded" in calls }
        val bidId = (result as InterstitialLoadSuccess).responseData.bidId
        val player = shadowOf(RecordingVideoView.loaded.single())
        // Loaded in no window, as on a device; full-screen video waits for show() to play.
        assertEquals(listOf("loaded"), calls)
        assertNotEquals(ShadowVideoView.START, player.currentVideoState)

        ad.show()
        val start = System.currentTimeMillis()
        // show() records the start of InterstitialVideoActivity; the test builds it from that
        // intent.
        val controller = Robolectric.buildActivity(InterstitialVideoActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val activity = controller.get()
        val close = activity.requireViewById<View>(R.id.iv_close_interstitial)
        assertEquals(View.GONE, close.visibility)
        controller.start().resume().visible()
        TestSupport.idleUntil { "displayed" in calls }
        // Playback starts once the activity is up and displayed has fired.
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        TestSupport.idleUntil { close.visibility == View.VISIBLE }
        // Measured from just before the activity is built, so the whole skip delay is covered.
        assertTrue(System.currentTimeMillis() - start >= 2000)

        assertBackIgnored(activity)
        // Sound starts off; the button unmutes the video and mutes it again.
        val video = RecordingVideoView.loaded.single().parent as VideoView
        val sound = activity.requireViewById<View>(R.id.iv_sound_interstitial)
        // isMuted is read from the VideoView that is the recorded player's parent.
        assertTrue(video.isMuted)
        sound.performClick()
        assertFalse(video.isMuted)
        sound.performClick()
        assertTrue(video.isMuted)

        close.performClick()
        assertTrue(activity.isFinishing)
        // Closing stops the player.
        assertEquals(ShadowVideoView.STOP, player.currentVideoState)
        assertEquals(listOf("loaded", "displayed", "closed"), calls)
        val logs = awaitLogs(backend, bidId, "bid", "load", "on_display", "show", "imp")
        // All logs for this bid carry the interstitial format.
        assertTrue(logs.all { it.format == "interstitial" })
    }
}
