/*
 * Checks click-on-close for an interstitial whose bid waits in the SDK's response cache. With
 * clickOnCloseFrequency 1.0 the first tap on close opens the bid's click target with the bid id
 * substituted. The activity stays open and onClicked fires. A second tap closes the ad and fires
 * no second click. The bid is decoded with defaultJson and put into the cache before load, and
 * load is then called with no test creative so that it takes the cached bid.
 */
package com.solrivia.mobile.interstitialads

import android.view.View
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
import com.solrivia.mobile.views.RecordingWebView
import com.solrivia.serialization.json.defaultJson
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class InterstitialClickOnCloseTest {

    @Test
    fun firstCloseTapOpensTheStoreAndTheNextOneCloses() {
        initSdk()
        val app = RuntimeEnvironment.getApplication()
        // A frequency of 1.0 turns the first close tap into a click every time.
        CredentialsHolder.credentialsResponse = CredentialsResponse(Rendering(clickOnCloseFrequency = 1.0))
        val ad = InterstitialAd(app)
        val calls = CopyOnWriteArrayList<String>()
        ad.onClicked = { calls += "clicked" }
        // A bid whose ext names the store page (the stand-in sends none), waiting in the SDK's response cache.
        Initialization.solriviaMobileComponent!!.inject(ad)
        val store = "market://details?id=com.example.game&bid="
        ad.responseCache.put(
            AdFormat.INTERSTITIAL,
            defaultJson.decodeFromString(
                BidResponse.serializer(),
                """{"id":"r7","seatbid":[{"bid":[{"id":"b7","price":1.0,"adm":"<html><body>ad</body></html>",
                   "ext":{"solrivia":{"click_target":"$store${'$'}{AUCTION_BID_ID}"}}}]}]}""",
            ),
        )

        var result: InterstitialLoadResult? = null
        // Plain LoadParams, so the load takes the cached bid.
        ad.load(LoadParams()) { result = it }
        TestSupport.idleUntil { result != null && RecordingWebView.loaded.isNotEmpty() }
        // Bid id b7 confirms that the cached bid was used.
        assertEquals("b7", (result as InterstitialLoadSuccess).responseData.bidId)
        val web = RecordingWebView.loaded.single()
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
        ad.show()
        val activity = Robolectric.buildActivity(InterstitialAdActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val close = activity.requireViewById<View>(R.id.iv_close_interstitial)

        close.performClick()
        // The macro is replaced with "b7", so the intent's data is the store prefix followed by
        // b7.
        assertEquals("${store}b7", shadowOf(app).nextStartedActivity.dataString)
        // The click does not close the ad.
        assertFalse(activity.isFinishing)
        assertEquals(listOf("clicked"), calls)
        close.performClick()
        assertTrue(activity.isFinishing)
        // The second tap closes the ad without another onClicked.
        assertEquals(listOf("clicked"), calls)
    }
}
