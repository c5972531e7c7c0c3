/*
 * Checks that a rewarded skip delay of 45 s is capped at 30 s for a one-minute video. The test
 * also checks that time spent in the background is not counted down twice. The VAST bid is built
 * inline and put into the SDK's response cache, so load uses it instead of the backend's creative.
 * After show() the activity's progress maximum is read once on start and again after ten seconds
 * of main-looper time and a pause and resume.
 */
package com.solrivia.mobile.rewardedads

import android.os.Looper
import android.widget.ProgressBar
import com.solrivia.TestSupport
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.credentials.CredentialsResponse
import com.solrivia.credentials.Rendering
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.R
import com.solrivia.mobile.credentialsHolder.CredentialsHolder
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.interstitialads.InterstitialVideoActivity
import com.solrivia.mobile.views.PreparingVideoView
import com.solrivia.serialization.json.defaultJson
import java.time.Duration
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PreparingVideoView::class])
class RewardedSkipDelayTest {

    @Test
    fun skipDelayIsCappedAtThirtySeconds() {
        val backend = initSdk()
        val app = RuntimeEnvironment.getApplication()
        // 45 s is above the 30 s cap and below the 60 s of the video, so only the cap can limit
        // it.
        CredentialsHolder.credentialsResponse = CredentialsResponse(Rendering(rewardedSkipDelay = 45))
        val ad = RewardedAd(app)
        // A one-minute video, waiting in the SDK's response cache.
        Initialization.solriviaMobileComponent!!.inject(ad)
        val vast = """<VAST version="3.0"><Ad><InLine><Creatives><Creative><Linear><Duration>00:01:00</Duration>
            <MediaFiles><MediaFile type="video/mp4">${backend.baseUrl}/media/video.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
        // JsonPrimitive quotes and escapes the XML so it fits into adm as a JSON string.
        val bid = """{"id":"r","seatbid":[{"bid":[{"id":"long","price":1.0,"adm":${JsonPrimitive(vast)}}]}]}"""
        ad.responseCache.put(AdFormat.INTERSTITIAL, defaultJson.decodeFromString(BidResponse.serializer(), bid))

        var loaded = false
        ad.onLoaded = { loaded = true }
        // Plain LoadParams, so the load takes the cached bid.
        ad.load(LoadParams()) {}
        TestSupport.idleUntil { loaded }
        ad.show()
        val controller = Robolectric.buildActivity(InterstitialVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The countdown is capped at 30 s, so the progress maximum is 30000 ms.
        assertEquals(30_000, controller.get().requireViewById<ProgressBar>(R.id.Progress).max)

        // Sent to the background ten seconds in and back again: only the twenty seconds left are counted down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        controller.pause().resume()
        // 30000 − 10000 leaves about 20000 ms, checked within 100 ms.
        assertEquals(20_000.0, controller.get().requireViewById<ProgressBar>(R.id.Progress).max.toDouble(), 100.0)
    }
}
