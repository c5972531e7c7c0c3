/*
 * Drives the AppLovin MAX adapter against a shared test backend under Robolectric, and records
 * every listener callback in Host so each test can assert their exact order. The RecordingWebView
 * and RecordingVideoView shadows capture the creatives. Tests then fire their page-finished,
 * error, click and completion hooks by hand in place of real rendering and playback. The backend
 * sits in a lazy companion property, so all tests in the class share it and its recorded requests
 * add up across them. assertExtras links the extras a load reports back to the bid and win
 * requests the backend actually received.
 */
package com.solrivia.ads.adapter.applovin

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.solrivia.TestSupport
import com.solrivia.mobile.R
import com.solrivia.mobile.SolriviaMobile
import com.solrivia.mobile.bannerads.BannerView
import com.solrivia.mobile.interstitialads.InterstitialVideoActivity
import com.solrivia.mobile.views.RecordingVideoView
import com.solrivia.mobile.views.RecordingWebView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// By name, so the ad view test runs first, while the SDK is not yet started.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class, RecordingVideoView::class])
class SolriviaMediationAdapterTest {

    /** MAX's side: every callback the adapter makes, in order. */
    private class Host : MaxAdViewAdapterListener, MaxInterstitialAdapterListener, MaxRewardedAdapterListener {
        /**
         * A copy-on-write list, which lets idleUntil read it while callbacks append to it. Tests
         * compare its whole sequence, so every callback must add exactly one entry.
         */
        val events = CopyOnWriteArrayList<String>()
        /**
         * Only the latest view, extras and error are kept, and each new callback overwrites them,
         * so assertions read them right after the event they wait for.
         */
        var view: View? = null
        var extras: Bundle? = null
        var error: MaxAdapterError? = null

        /**
         * Extras are stored before the event is appended, so a test that waits for "loaded" finds
         * them already set. failed keeps the same order for the error.
         */
        private fun loaded(extraInfo: Bundle) { extras = extraInfo; events += "loaded" }
        private fun failed(event: String, e: MaxAdapterError) { error = e; events += event }

        /**
         * All three formats map to the same event names, so the interstitial and rewarded flows
         * can share one expected sequence.
         */
        override fun onAdViewAdLoaded(adView: View, extraInfo: Bundle) { view = adView; loaded(extraInfo) }
        override fun onAdViewAdLoadFailed(error: MaxAdapterError) = failed("loadFailed", error)
        override fun onAdViewAdDisplayFailed(error: MaxAdapterError) = failed("displayFailed", error)
        override fun onAdViewAdClicked() { events += "clicked" }
        override fun onAdViewAdHidden() { events += "hidden" }
        override fun onInterstitialAdLoaded(extraInfo: Bundle) = loaded(extraInfo)
        override fun onInterstitialAdLoadFailed(error: MaxAdapterError) = failed("loadFailed", error)
        override fun onInterstitialAdDisplayed() { events += "displayed" }
        override fun onInterstitialAdDisplayFailed(error: MaxAdapterError) = failed("displayFailed", error)
        override fun onInterstitialAdClicked() { events += "clicked" }
        override fun onInterstitialAdHidden() { events += "hidden" }
        override fun onRewardedAdLoaded(extraInfo: Bundle) = loaded(extraInfo)
        override fun onRewardedAdLoadFailed(error: MaxAdapterError) = failed("loadFailed", error)
        override fun onRewardedAdDisplayed() { events += "displayed" }
        override fun onRewardedAdDisplayFailed(error: MaxAdapterError) = failed("displayFailed", error)
        override fun onRewardedAdClicked() { events += "clicked" }
        override fun onRewardedAdHidden() { events += "hidden" }
        /**
         * Only the rewarded flow produces this event; showFullScreen adds it to the expected list
         * only in that case.
         */
        override fun onUserRewarded(reward: MaxReward) { events += "rewarded" }
    }

    /**
     * Every test instance points at the same companion backend, so request searches must match on
     * content and not on position.
     */
    private val backend = server
    private val adapter = SolriviaMediationAdapter(AppLovinSdk())
    /**
     * A fully set-up host activity, passed to every load and show call.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = Host()

    /**
     * Only the placement is given; the other four arguments are null.
     */
    private fun params(placement: String) = MaxAdapterResponseParameters(placement, null, null, null, null)

    /** The extras hold the ids of the bid request the backend got and of its bid, whose win notice went out. */
    private fun assertExtras(placement: String) {
        val extras = host.extras!!
        val requestId = extras.getString("request_id")!!
        val bidId = extras.getString("bid_id")!!
        // A substring match on the body: the bid request must carry the reported request id as an
        // "id" value.
        assertTrue(backend.requests.any { it.path == "/bid" && it.body.contains("\"id\":\"$requestId\"") })
        // The win notice query must begin with bid=<bidId>&, so the bid id is its first parameter
        // and more follow.
        assertTrue(backend.requests.any { it.path == "/win" && it.query!!.startsWith("bid=$bidId&") })
        assertEquals(placement, extras.getString("placement_id"))
        // creative_id joins the two ids with a pipe; request r1 and bid b1 would give "r1|b1".
        assertEquals("$requestId|$bidId", extras.getString("creative_id"))
    }

    @Test
    fun initializeReportsSuccessAndVersions() {
        var status: MaxAdapter.InitializationStatus? = null
        // The callback must run before initialize returns, because status is read right after with
        // no idling.
        adapter.initialize(null, activity) { s, _ -> status = s }
        assertEquals(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, status)
        assertEquals(SolriviaMobile.VERSION, adapter.sdkVersion)
        assertEquals(SolriviaMediationAdapter.ADAPTER_VERSION, adapter.adapterVersion)
    }

    @Test
    fun adViewLoadsOnceRenderedAndFailsBelowThePlacementFloor() {
        // The shadow's list is global across loads, so new web views are counted from its current
        // size.
        val before = RecordingWebView.loaded.size
        adapter.loadAdViewAd(params("banner_main"), MaxAdFormat.BANNER, activity, host)
        TestSupport.idleUntil { RecordingWebView.loaded.size > before }
        val web = RecordingWebView.loaded.last()
        // No callback yet: the load is reported only after the page finishes, which the next line
        // simulates.
        assertEquals(emptyList<String>(), host.events)
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
        assertEquals(listOf("loaded"), host.events)
        assertTrue(host.view is BannerView)
        // The creative's web view sits directly inside the BannerView handed to MAX.
        assertSame(host.view, web.parent)
        assertExtras("banner_main")
        // A navigation to the backend's /click URL is what the adapter reports as a click.
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${backend.baseUrl}/click")
        assertEquals(listOf("loaded", "clicked"), host.events)

        // The bid's price (1.0) is below the ecpm that the placement name asks for.
        adapter.loadAdViewAd(params("banner_ecpm_5"), MaxAdFormat.BANNER, activity, host)
        // events already holds loaded and clicked, so a size of 3 means the second call has
        // reported.
        TestSupport.idleUntil { host.events.size == 3 }
        assertEquals("loadFailed", host.events[2])
        assertEquals(MaxAdapterError.NO_FILL.code, host.error!!.code)
        // A floor rejection carries mediated code 99001 and a message naming the placement; the
        // render failure below carries 99002.
        assertEquals(99001, host.error!!.mediatedNetworkErrorCode)
        assertTrue(host.error!!.mediatedNetworkErrorMessage.startsWith("No fill for price floor banner_ecpm_5"))
        // A creative that fails to render is a display failure.
        adapter.loadAdViewAd(params("banner_next"), MaxAdFormat.BANNER, activity, host)
        // Waits for a second web view since before, the one the third call renders. The
        // floor-rejected call is not expected to render one.
        TestSupport.idleUntil { RecordingWebView.loaded.size > before + 1 }
        val failing = RecordingWebView.loaded.last()
        // An error callback on the loaded page stands in for a failed render.
        @Suppress("DEPRECATION")
        shadowOf(failing).webViewClient.onReceivedError(failing, -2, "offline", "https://localhost/")
        assertEquals("displayFailed", host.events[3])
        assertEquals(MaxAdapterError.AD_DISPLAY_FAILED.code, host.error!!.code)
        assertEquals(99002, host.error!!.mediatedNetworkErrorCode)

        // Each call is reported to the events endpoint, the first one too (it starts the SDK).
        for (placement in listOf("banner_main", "banner_ecpm_5", "banner_next")) TestSupport.idleUntil {
            backend.requests.any { it.path == "/sdk" && "applovin_loadAdViewAd_call" in it.body && "\"$placement\"" in it.body }
        }
    }

    /**
     * One flow for both full-screen formats: show before load, then load, show, click, optional
     * completion, close, show again, destroy, and show once more.
     */
    private fun showFullScreen(rewarded: Boolean) {
        val params = params("full_main")
        // Chooses the show call once, so every show below uses the same params, activity and host.
        val show = { if (rewarded) adapter.showRewardedAd(params, activity, host) else adapter.showInterstitialAd(params, activity, host) }
        show()
        // A show with nothing loaded fails at once with MAX's AD_NOT_READY instance, which is
        // checked by identity.
        assertEquals(listOf("displayFailed"), host.events)
        assertSame(MaxAdapterError.AD_NOT_READY, host.error)
        // Cleared so the later sequence starts at the load.
        host.events.clear()

        val before = RecordingVideoView.loaded.size
        if (rewarded) adapter.loadRewardedAd(params, activity, host) else adapter.loadInterstitialAd(params, activity, host)
        TestSupport.idleUntil { RecordingVideoView.loaded.size > before }
        val player = RecordingVideoView.loaded.last()
        // A bare MediaPlayer, used only as the argument to the completion listener.
        val mediaPlayer = MediaPlayer()
        // "loaded" may trail the creation of the video view, so the test waits for the first
        // event.
        TestSupport.idleUntil { host.events.isNotEmpty() }
        assertEquals(listOf("loaded"), host.events)
        assertExtras("full_main")

        show()
        // show starts the video activity by intent, which Robolectric records but does not launch,
        // so the test builds that activity from the intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val shown = Robolectric.buildActivity(InterstitialVideoActivity::class.java, intent).setup().get()
        TestSupport.idleUntil { "displayed" in host.events }
        (player.parent as View).performClick()
        // A click on the player's parent container counts as an ad click. Only the rewarded flow
        // simulates playback completion, and only then does "rewarded" appear in the expected
        // list.
        if (rewarded) shadowOf(player).onCompletionListener.onCompletion(mediaPlayer)
        shown.findViewById<View>(R.id.iv_close_interstitial)!!.performClick()
        val rewardEvents = if (rewarded) listOf("rewarded") else emptyList()
        // An interstitial gives loaded, displayed, clicked, hidden; a rewarded ad puts rewarded
        // before hidden.
        assertEquals(listOf("loaded", "displayed", "clicked") + rewardEvents + "hidden", host.events)
        // Shown once, the ad is not ready for a second show.
        show()
        // The second show fails with mediated code 99002 instead.
        assertEquals("displayFailed", host.events.last())
        assertEquals(99002, host.error!!.mediatedNetworkErrorCode)

        // After onDestroy the ad is gone: a show is not ready again.
        adapter.onDestroy()
        host.events.clear()
        show()
        assertEquals(listOf("displayFailed"), host.events)
        assertSame(MaxAdapterError.AD_NOT_READY, host.error)
    }

    @Test
    fun interstitialLoadsShowsAndHides() = showFullScreen(rewarded = false)

    @Test
    fun rewardedLoadsShowsRewardsAndHides() = showFullScreen(rewarded = true)

    companion object {
        private val server by lazy { TestSupport.startBackend() }
    }
}
