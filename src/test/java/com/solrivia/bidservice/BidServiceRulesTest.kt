/*
 * Tests BidServiceImpl's response caching, DefaultResponseCache's expiry and subscriptions, and
 * the placement-floor helpers, with the web service replaced by a lambda. reply decides each
 * network answer, and sent counts the calls that actually reached the network, so a cache hit
 * shows up as an unchanged count. The device data, token and context dependencies are stubbed or
 * built from the Robolectric application, so only the caching and floor rules vary between cases.
 */
package com.solrivia.bidservice

import android.os.Looper
import com.solrivia.bidservice.AdFormat.BANNER
import com.solrivia.bidservice.AdFormat.INTERSTITIAL
import com.solrivia.bidservice.AdFormat.VAST
import com.solrivia.bidservice.openrtb.BidFailure
import com.solrivia.bidservice.openrtb.BidResult
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.bidservice.openrtb.BidWebService
import com.solrivia.bidservice.openrtb.request.BidContext
import com.solrivia.bidservice.openrtb.request.BidRequest
import com.solrivia.bidservice.openrtb.response.Bid
import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.bidservice.openrtb.response.SeatBid
import com.solrivia.bidservice.token.BidTokenEncoderImpl
import com.solrivia.bidservice.token.BidTokenService
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollectorImpl
import com.solrivia.mobile.context.ContextBuilder
import com.solrivia.mobile.getEcpmFromPlacement
import com.solrivia.mobile.isActualPriceSatisfiesBidFloor
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolderImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BidServiceRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val cache = DefaultResponseCache()
    /**
     * Counts calls that reached the fake web service. It goes up only after reply has produced a
     * result.
     */
    private var sent = 0
    /**
     * By default, a success with an HTML creative at price 1.0. Tests swap it to change which
     * format the creative is cached under, or to fail.
     */
    private var reply: (BidRequest) -> BidResult = { BidSuccess(it, response("<html></html>")) }
    private val deviceDataService = object : DeviceDataService {
        override suspend fun getDeviceData() = DeviceData()
        override fun getScreenVirtualWidthAndHeight() = 320 to 480
    }
    private val service = BidServiceImpl(
        object : BidWebService {
            override suspend fun getBid(bidRequest: BidRequest, tMax: Long?) = reply(bidRequest).also { sent++ }
        },
        AndroidAppDataService(app),
        deviceDataService,
        BidTokenService(app, deviceDataService, BidTokenEncoderImpl(), NetworkInterfaceCollectorImpl()),
        cache,
        BidSuccessLogHolderImpl(),
        object : ContextBuilder {
            // A null context, so requests go out without one.
            override suspend fun build(adType: String?, age: Int?, gender: String?, interests: List<String>?): BidContext? = null
        },
    )

    /**
     * A response with one seat and one bid. The price defaults to 1.0, the value the floor checks
     * compare against.
     */
    private fun response(adm: String, price: Double = 1.0) =
        BidResponse(seatBids = listOf(SeatBid(bids = listOf(Bid(price = price, adm = adm)))))

    /**
     * Blocks on getBid. The placement becomes the impression tag id, from which the service reads
     * any eCPM floor.
     */
    private fun bid(vararg formats: AdFormat, placement: String? = null, useCache: Boolean = true) =
        runBlocking { service.getBid(BidParams(formats.toList(), impTagId = placement), useCache) }

    /**
     * The cast makes a failure throw here rather than compare as a different response.
     */
    private fun responseOf(result: BidResult) = (result as BidSuccess).bidResponse

    @Test
    fun cacheServesTheLastResponseUntilThePlacementEcpmRisesAboveItsFloor() {
        val plain = responseOf(bid(BANNER))
        // Same instance and no second network call: the cached response was served.
        assertSame(plain, responseOf(bid(BANNER)))
        assertEquals(1, sent)
        // A known eCPM with no stored floor goes to the network and stores the floor.
        val floored = responseOf(bid(BANNER, placement = "b_ecpm_1.5"))
        assertEquals(2, sent)
        // Both lookups are cache hits: the stored floor is 1.5, and neither 1.5 nor 1 rises above
        // it.
        assertSame(floored, responseOf(bid(BANNER, placement = "b_ecpm_1.5")))
        assertSame(floored, responseOf(bid(BANNER, placement = "b_ecpm_1")))
        assertEquals(2, sent)
        // An eCPM of 2 is above the stored 1.5, so the cache is skipped and sent reaches 3.
        val raised = responseOf(bid(BANNER, placement = "b_ecpm_2"))
        assertEquals(3, sent)
        assertNotSame(floored, raised)
        // Without the cache the network answers, and its reply is not stored.
        assertNotSame(raised, responseOf(bid(BANNER, useCache = false)))
        // A plain call still gets the raised response, so the uncached reply replaced nothing.
        // sent is 4: three earlier calls plus the useCache = false one.
        assertSame(raised, responseOf(bid(BANNER)))
        assertEquals(4, sent)
    }

    @Test
    fun cacheKeyFollowsTheFormatsAndFailuresAreNotCached() {
        // An HTML creative requested for interstitial and VAST is stored under INTERSTITIAL only.
        bid(INTERSTITIAL, VAST)
        runBlocking { assertTrue(cache.get(listOf(INTERSTITIAL)) != null && cache.get(listOf(VAST)) == null) }
        // A VAST document is stored under VAST instead. INTERSTITIAL is removed first so that the
        // next call is not answered from the cache.
        reply = { BidSuccess(it, response("""<VAST version="3.0"></VAST>""")) }
        cache.remove(listOf(INTERSTITIAL))
        bid(INTERSTITIAL, VAST)
        runBlocking { assertTrue(cache.get(listOf(INTERSTITIAL)) == null && cache.get(listOf(VAST)) != null) }

        // Both failing calls reach the network (sent goes up by 2), so a failure is never stored
        // as a cache entry.
        reply = { BidFailure(it, 204, "no fill") }
        val before = sent
        bid(BANNER)
        assertTrue(bid(BANNER) is BidFailure)
        assertEquals(before + 2, sent)
    }

    @Test
    fun responsesExpireAfterTheTimeoutAndTellTheirFormatsSubscribers() {
        val told = mutableListOf<String>()
        // Each subscription covers a list of formats, and its callback receives the format that
        // expired.
        cache.subscribeOnExpiration(listOf(BANNER)) { told += "banner:$it" }
        cache.subscribeOnExpiration(listOf(INTERSTITIAL, VAST)) { told += "full:$it" }
        val looper = shadowOf(Looper.getMainLooper())
        val banner = response("a")
        cache.put(BANNER, banner)
        cache.put(INTERSTITIAL, response("b"))
        cache.put(VAST, response("c"))
        // VAST is removed before it expires, so it never notifies.
        cache.remove(listOf(VAST))
        looper.idleFor(Duration.ofSeconds(10))
        val replaced = response("d")
        // Replacing INTERSTITIAL 10 s later restarts its timer, so it expires 10 s after BANNER.
        cache.put(INTERSTITIAL, replaced)

        // 10 s already passed plus AD_EXPIRY_TIMEOUT − 10 001 ms leaves BANNER exactly 1 ms short
        // of expiry.
        looper.idleFor(Duration.ofMillis(ResponseCache.AD_EXPIRY_TIMEOUT - 10_001))
        // VAST holds nothing, so the lookup falls through to BANNER.
        runBlocking { assertSame(banner, cache.get(listOf(VAST, BANNER))) }
        assertEquals(emptyList<String>(), told)
        // One more millisecond reaches the timeout: BANNER expires and its subscriber is told.
        looper.idleFor(Duration.ofMillis(1))
        runBlocking { assertNull(cache.get(listOf(BANNER))) }
        runBlocking { assertSame(replaced, cache.get(listOf(BANNER, INTERSTITIAL))) }
        // Only BANNER: the timer from the first INTERSTITIAL put did not fire after the entry was
        // replaced.
        assertEquals(listOf("banner:BANNER"), told)
        looper.idleFor(Duration.ofSeconds(10))
        runBlocking { assertNull(cache.get(listOf(INTERSTITIAL))) }
        // Another 10 s expires the replacement, which notifies the subscription whose list
        // contains INTERSTITIAL.
        assertEquals(listOf("banner:BANNER", "full:INTERSTITIAL"), told)
    }

    @Test
    fun placementEcpmFloorAndLoggedFailureCodes() {
        assertEquals(1.5, getEcpmFromPlacement("banner_ecpm_1.5")!!, 0.0)
        // Only a number after "_ecpm_" is read. A missing marker, a missing number or a word gives
        // null.
        listOf(null, "banner_1.5", "banner_ecpm", "banner_ecpm_high").forEach { assertNull(getEcpmFromPlacement(it)) }

        val priced = response("a", price = 1.0)
        // A null floor always passes. A price equal to the floor passes (1.0 against 1.0), and
        // 1.01 fails. A response with no bids fails even a floor of 0.0.
        assertTrue(priced.isActualPriceSatisfiesBidFloor(null))
        assertTrue(priced.isActualPriceSatisfiesBidFloor(1.0))
        assertFalse(priced.isActualPriceSatisfiesBidFloor(1.01))
        assertFalse(BidResponse().isActualPriceSatisfiesBidFloor(0.0))

        val logged = listOf(204, 401, 402, 500, 10001).map { BidFailure(BidRequest(), it, "").codeForLog }
        // codeForLog maps 204 to 401, 401 to 10401 and 402 to 10402, while 500 and 10001 pass
        // through unchanged.
        assertEquals(listOf(401, 10401, 10402, 500, 10001), logged)
    }
}
