/*
 * Runs a rewarded VAST video from load to close. The bid request must mark the impression as
 * rewarded. The activity must show a countdown that is clamped to the five seconds of the test
 * media. The reward must come when the player completes, before close. The progress bar and
 * countdown label are read from the InterstitialVideoActivity built from the started intent.
 * Completion is fired by hand through the shadow's listener, since the recorded player does not
 * finish by itself. The logs for the bid must all carry the reward format.
 */
package com.solrivia.mobile.rewardedads

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.R
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.interstitialads.InterstitialLoadResult
import com.solrivia.mobile.interstitialads.InterstitialLoadSuccess
import com.solrivia.mobile.interstitialads.InterstitialVideoActivity
import com.solrivia.mobile.views.InterstitialView
import com.solrivia.mobile.views.RecordingVideoView
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingVideoView::class])
class RewardedAdTest {

    @Test
    fun rewardedVideoCountsDownRewardsAndCloses() {
        val backend = initSdk()
        val app = RuntimeEnvironment.getApplication()
        val ad = RewardedAd(app)
        val calls = CopyOnWriteArrayList<String>()
        ad.onLoaded = { calls += "loaded" }
        ad.onDisplayed = { calls += "displayed" }
        ad.onRewarded = { calls += "rewarded" }
        ad.onClosed = { calls += "closed" }

        var result: InterstitialLoadResult? = null
        ad.load(LoadParams(testCreativeId = BackendServer.CREATIVE_VAST)) { result = it }
        TestSupport.idleUntil { result != null && "loaded" in calls }
        val bidId = (result as InterstitialLoadSuccess).responseData.bidId
        // The first impression of the single bid request is read to check the rewarded marker.
        val imp = Json.parseToJsonElement(backend.requests.single { it.path == "/bid" }.body).jsonObject["imp"]!!.jsonArray[0].jsonObject
        // rwdd is sent as 1 for a rewarded load.
        assertEquals("1", imp["rwdd"]!!.jsonPrimitive.content)
        val player = shadowOf(RecordingVideoView.loaded.single())
        ad.show()
        val activity = Robolectric.buildActivity(InterstitialVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The rewarded skip delay (30 s by default) is clamped to the 5 s of the media: the countdown runs 5 s.
        val container = activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as InterstitialView
        val progress = activity.requireViewById<ProgressBar>(R.id.Progress)
        // The progress bar sits in a view whose parent is the ad's container.
        assertSame(container, (progress.parent as View).parent)
        // The progress maximum is in milliseconds: 5 s of media gives 5000.
        assertEquals(5000, progress.max)
        // The label shows whole seconds, "5" for 5000 ms.
        assertEquals("5", activity.requireViewById<TextView>(R.id.lblCountdown).text.toString())
        TestSupport.idleUntil { "displayed" in calls }

        // Fires the completion callback by hand; null is passed for the player argument.
        player.onCompletionListener.onCompletion(null)
        // The reward comes on completion, before any close.
        assertEquals(listOf("loaded", "displayed", "rewarded"), calls)
        activity.requireViewById<View>(R.id.iv_close_interstitial).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("loaded", "displayed", "rewarded", "closed"), calls)
        val logs = awaitLogs(backend, bidId, "bid", "load", "show", "imp")
        // All logs for this bid carry the reward format.
        assertTrue(logs.all { it.format == "reward" })
    }
}
