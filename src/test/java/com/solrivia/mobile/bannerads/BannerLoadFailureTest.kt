/*
 * Takes one shared BannerView through a series of load failures. Each failure comes back as a
 * BannerLoadFailure, or through onFailed for render errors, and is matched to a log with a
 * specific event and code for the same request id. The cases are: the SDK not initialised, a web
 * view error while rendering, and a VAST media file that returns 404. Then a bid floor above the
 * price, a placement ecpm above the price, and a reply with no bid. Web views accumulate across
 * steps, so counts of them are cumulative.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.views.RecordingWebView
import com.solrivia.mobile.views.RenderTestSupport.logs
import com.solrivia.serialization.json.defaultJson
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class BannerLoadFailureTest {

    private lateinit var backend: BackendServer
    /**
     * Built on the application context and never added to a window.
     */
    private val banner = BannerView(RuntimeEnvironment.getApplication())

    /**
     * Blocks by idling until the callback fires; result is non-null once the wait ends.
     */
    private fun load(params: LoadParams): BannerLoadResult {
        var result: BannerLoadResult? = null
        banner.load(BannerSize.BANNER_320x50, params) { result = it }
        TestSupport.idleUntil { result != null }
        return result!!
    }

    /** Waits for the banner's bid or render log with [code] and checks it names the request in [error]. */
    private fun assertLogged(event: String, code: Int, error: String) {
        // Takes the request id from the error text, with or without quotes, stopping at a quote or
        // comma: requestId="abc", gives abc. The !! throws if the text names no request.
        val requestId = Regex("requestId=\"?([^\",]+)").find(error)!!.groupValues[1]
        // Waits for a log whose event, code and bidreqid all match, so a similar log from another
        // step cannot satisfy it.
        TestSupport.idleUntil {
            logs(backend).any { it.eventName == event && it.error?.code == code && it.bidreqid == requestId }
        }
    }

    @Test
    fun failuresComeBackAsBannerLoadFailureWithTheirLogs() {
        // Before initSdk, load answers with a failure instead of throwing.
        assertEquals(BannerLoadFailure("Solrivia SDK not initialized"), load(LoadParams()))
        backend = initSdk()

        // A bid whose creative fails to render.
        var failed: String? = null
        banner.onFailed = { failed = it }
        assertTrue(load(LoadParams()) is BannerLoadSuccess)
        TestSupport.idleUntil { RecordingWebView.loaded.isNotEmpty() }
        val web = RecordingWebView.loaded.single()
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://localhost/")
        assertTrue(failed!!, failed!!.startsWith("error: net::ERR_NAME_NOT_RESOLVED (-2)"))
        // The failed creative is removed from the banner.
        assertEquals(0, banner.childCount)
        assertLogged("load", 20001, failed!!)
        assertLogged("show", 30002, failed!!)

        // A VAST bid whose media file is missing: the fetch is logged with the status it got, and the load fails.
        val vast = """<VAST version="3.0"><Ad><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile type="video/mp4">
            ${backend.baseUrl}/media/missing.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"""
        // JsonPrimitive quotes and escapes the XML, so it can sit in adm as a JSON string.
        val bid = """{"id":"r","seatbid":[{"bid":[{"id":"v","price":1.0,"adm":${JsonPrimitive(vast)}}]}]}"""
        banner.responseCache.put(AdFormat.BANNER, defaultJson.decodeFromString(BidResponse.serializer(), bid))
        assertTrue(load(LoadParams()) is BannerLoadSuccess)
        TestSupport.idleUntil { failed!!.startsWith("error: Video download failed (404)") }
        assertLogged("load", 20001, failed!!)
        // The download log must carry the 404 that the media request got.
        TestSupport.idleUntil { backend.requests.any { it.path == "/sdk/v4/log" && "\"file_download\"" in it.body && "\"status\":404" in it.body } }

        // The stand-in does not fill a floor above its price: HTTP 204, logged as 401.
        val noFill = (load(LoadParams(bidFloor = 2.0)) as BannerLoadFailure).error
        assertTrue(noFill, noFill.startsWith("error: Http status: 204"))
        assertLogged("bid", 401, noFill)

        // The bid (1.0) is below the ecpm the placement name carries.
        val belowFloor = (load(LoadParams(placementName = "banner_ecpm_2.5")) as BannerLoadFailure).error
        assertTrue(belowFloor, belowFloor.startsWith("No fill for price floor banner_ecpm_2.5."))
        assertLogged("bid", 402, belowFloor)
        // Only the web view from the first render step exists; no later step rendered anything.
        assertEquals(1, RecordingWebView.loaded.size) // nothing rendered

        // A reply without a winning bid.
        banner.responseCache.put(AdFormat.BANNER, BidResponse(id = "no-seat-bids"))
        val noWinner = (load(LoadParams()) as BannerLoadFailure).error
        assertTrue(noWinner, noWinner.startsWith("Winning bid is null."))
        assertLogged("bid", 10002, noWinner)
    }
}
