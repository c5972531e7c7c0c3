/*
 * Shows hand-made cached bids in a BannerView and simulates the page finishing, which fires the
 * impression. It then reads the error code of the resulting imp log. A bid without a burl must log
 * 40001. A burl that cannot be reached, because every endpoint points at a closed port, must log
 * 40003. onDisplayed must not fire in either case.
 */
package com.solrivia.mobile.bannerads

import android.app.Activity
import com.solrivia.TestSupport
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.views.RecordingWebView
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import com.solrivia.serialization.json.defaultJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The impression's burl tracking result decides onDisplayed and the error the IMP log carries. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class BannerImpressionTest {

    @Test
    fun failedBurlTrackingIsLoggedOnTheImpAndSkipsOnDisplayed() {
        val backend = initSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(activity).also { activity.setContentView(it) }
        var displayed = false
        banner.onDisplayed = { displayed = true }
        Initialization.solriviaMobileComponent!!.inject(banner)

        /** Shows a cached bid [id] (with [burl]) and returns its IMP log's error code. */
        fun impCode(id: String, burl: String?): Int? {
            // The burl key is added to the bid JSON only when burl is non-null.
            val bid = """{"id":"$id","price":1.0,"adm":"<html><body>ad</body></html>"${burl?.let { ",\"burl\":\"$it\"" } ?: ""}}"""
            // Putting the reply in responseCache makes load use this bid instead of asking the
            // backend for one.
            banner.responseCache.put(AdFormat.BANNER, defaultJson.decodeFromString(BidResponse.serializer(), """{"id":"r","seatbid":[{"bid":[$bid]}]}"""))
            // Counting the web views before the load lets the wait below work on each call, since
            // loaded keeps growing.
            val before = RecordingWebView.loaded.size
            banner.load(loadParams = LoadParams()) {}
            TestSupport.idleUntil { RecordingWebView.loaded.size > before }
            val web = RecordingWebView.loaded.last()
            // Simulating the end of the page load is what triggers the impression and its burl.
            shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
            return awaitLogs(backend, id, "imp").single { it.eventName == "imp" }.error?.code
        }

        assertEquals(40001, impCode("no-burl", null))
        // Every request goes to a closed port: the burl cannot be fired.
        System.setProperty("solrivia.endpoint", "http://127.0.0.1:1")
        try {
            // ${'$'} gives a literal dollar sign, so the URL keeps the ${AUCTION_PRICE} macro
            // instead of a Kotlin template.
            assertEquals(40003, impCode("unreachable", "https://bill.example/b?p=${'$'}{AUCTION_PRICE}"))
        } finally {
            // Restored in finally, so a failed assertion cannot leave the endpoint pointing at the
            // closed port.
            System.setProperty("solrivia.endpoint", backend.baseUrl)
        }
        // onDisplayed stayed false for both bids.
        assertFalse(displayed)
    }
}
