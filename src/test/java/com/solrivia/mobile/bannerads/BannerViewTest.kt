/*
 * Checks a 320x50 HTML banner end to end against the test backend started by initSdk. The test
 * loads the banner and inspects the bid request it sent. It then waits for the win notice, ends
 * the page load by hand so the banner attaches and sizes its web view, and waits for the
 * impression and billing. Next it taps the click URL and returns focus to the window. The app
 * callbacks must arrive in the order loaded, displayed, clicked, closed, and the logged events
 * must match.
 */
package com.solrivia.mobile.bannerads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.solrivia.TestSupport
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.views.RecordingWebView
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
@Config(shadows = [RecordingWebView::class])
class BannerViewTest {

    @Test
    fun htmlBannerBidsRendersTracksClicksAndClosesOnReturn() {
        // initSdk returns the backend, whose recorded requests the assertions below read.
        val backend = initSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(activity).also { activity.setContentView(it) }
        // Callbacks may run off the test thread, so the list is a thread-safe one.
        val calls = CopyOnWriteArrayList<String>()
        banner.onLoaded = { calls += "loaded" }
        // The impression reaches the app on the main thread.
        banner.onDisplayed = { if (Looper.myLooper() == Looper.getMainLooper()) calls += "displayed" }
        banner.onClicked = { calls += "clicked" }
        banner.onClosed = { calls += "closed" }

        var result: BannerLoadResult? = null
        banner.load(BannerSize.BANNER_320x50, LoadParams(placementName = "home")) { result = it }
        // Both conditions are needed: the result can arrive before the recording shadow has
        // captured the loaded web view.
        TestSupport.idleUntil { result != null && RecordingWebView.loaded.isNotEmpty() }

        val data = (result as BannerLoadSuccess).responseData
        // single fails the test if zero or several bid requests were sent.
        val request = Json.parseToJsonElement(backend.requests.single { it.path == "/bid" }.body).jsonObject
        // The response data must carry the id of the request that produced it.
        assertEquals(request["id"]!!.jsonPrimitive.content, data.requestId)
        assertEquals(1.0, data.price!!, 0.0)
        // The part name is the assertion message, so a failure names the missing object.
        for (part in listOf("app", "device", "regs", "user", "context")) assertTrue(part, request[part] is JsonObject)
        val imp = request["imp"]!!.jsonArray.single().jsonObject
        assertEquals("home", imp["tagid"]!!.jsonPrimitive.content)
        assertEquals("320", imp["banner"]!!.jsonObject["w"]!!.jsonPrimitive.content)
        // The first buyer_generated_request_data entry must carry a non-empty data token.
        val token = imp["ext"]!!.jsonObject["buyer_generated_request_data"]!!.jsonArray.single().jsonObject["data"]
        assertTrue(token!!.jsonPrimitive.content.isNotEmpty())
        // The win notice goes out with the price filled in, before rendering.
        TestSupport.idleUntil { backend.requests.any { it.path == "/win" && it.query == "bid=${data.bidId}&price=1.0" } }

        val web = RecordingWebView.loaded.single()
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Test ad ${data.bidId}"))
        // Nothing is attached yet: the banner waits for the page to finish before it adds the web
        // view.
        assertEquals(0, banner.childCount)
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
        assertSame(web, banner.getChildAt(0))
        val density = activity.resources.displayMetrics.density
        // Sizes are dp scaled by density: at density 2.0 the width would be 640 px and the height
        // 100 px.
        assertEquals((320 * density).toInt(), web.layoutParams.width)
        assertEquals((50 * density).toInt(), web.layoutParams.height)
        TestSupport.idleUntil { "displayed" in calls }
        // Billing is checked only after the displayed callback, so the query must already be sent
        // by then.
        assertTrue(backend.requests.any { it.path == "/bill" && it.query == "bid=${data.bidId}&price=1.0" })
        // The impression counts toward the user metrics that the next bid context carries.
        assertEquals(1L, Initialization.solriviaMobileComponent!!.userMetricsStore().getImd("BANNER"))

        val clickUrl = "${backend.baseUrl}/click?bid=${data.bidId}"
        // This String overload of shouldOverrideUrlLoading is deprecated, but it is the one the
        // test drives.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, clickUrl))
        // nextStartedActivity takes the intent that Robolectric recorded for the started activity.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(clickUrl, opened.dataString)
        // The user comes back from the link: the banner closes.
        banner.rootView.dispatchWindowFocusChanged(true)
        TestSupport.idleUntil { "closed" in calls }
        // Each callback is recorded once and in this order; a duplicate or a reordering fails
        // here.
        assertEquals(listOf("loaded", "displayed", "clicked", "closed"), calls)

        // Waits until the backend has logs for this bid with each of the listed event names.
        val logs = awaitLogs(backend, data.bidId, "bid", "load", "on_display", "show", "imp", "click")
        assertTrue(logs.all { it.format == "banner" })
        assertNull(logs.single { it.eventName == "imp" }.error)
        assertEquals(clickUrl, logs.single { it.eventName == "click" }.url)
    }
}
