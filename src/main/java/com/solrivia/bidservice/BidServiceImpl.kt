/*
 * Builds a bid request from the caller's parameters, app and device data, an optional targeting
 * context and an optional bid token, then returns either a cached response or a fresh bid. The
 * response cache, keyed by ad format, also stores the last bid floor, and a rising placement eCPM
 * bypasses the cache. On a live success with caching on, the response is cached, a refresh
 * interval from the response may go to the token service, and the success is recorded.
 */
package com.solrivia.bidservice

import com.solrivia.bidservice.openrtb.BidResult
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.bidservice.openrtb.BidWebService
import com.solrivia.bidservice.openrtb.request.BidRequest
import com.solrivia.bidservice.token.BidTokenService
import com.solrivia.mobile.context.ContextBuilder
import com.solrivia.mobile.getEcpmFromPlacement
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class BidServiceImpl(
    private val bidWebService: BidWebService,
    private val appDataService: AppDataService,
    private val deviceDataService: DeviceDataService,
    private val bidTokenService: BidTokenService,
    private val responseCache: ResponseCache,
    private val bidSuccessLogHolder: BidSuccessLogHolder,
    private val contextBuilder: ContextBuilder
) : BidService {
    override suspend fun getBid(
        bidParams: BidParams,
        useCache: Boolean
    ): BidResult {
        val appData = appDataService.getAppData()
        val deviceData = deviceDataService.getDeviceData()

        val primaryFormat = bidParams.adFormats.firstOrNull()
        // Any failure while building the context is swallowed, so the request goes out with a null
        // context instead of failing the bid.
        val context = runCatching {
            contextBuilder.build(
                adType = primaryFormat?.name,
                age = bidParams.age,
                gender = bidParams.gender,
                interests = bidParams.interests
            )
        }.getOrNull()

        // Token failures are likewise dropped; the format name is lowercased and becomes empty
        // when no formats were requested.
        val bidToken = runCatching {
            bidTokenService.getBidToken(
                primaryFormat?.name?.lowercase().orEmpty(),
                bidParams.adSize,
                bidParams.impTagId
            )
        }.getOrNull()

        val bidRequest = BidRequest.build(bidParams, appData, deviceData, context, bidToken)

        val lastBidFloor = responseCache.getLastBidFloor(bidParams.adFormats)
        val currentEcpm = getEcpmFromPlacement(bidParams.impTagId)

        // True only when an eCPM exists and is new or higher: stored floor 1.5 with eCPM 2.0 skips
        // the cache, while eCPM 1.0 or null keeps it.
        val floorChanged = (lastBidFloor == null && currentEcpm != null) ||
                (currentEcpm != null && lastBidFloor != null && currentEcpm > lastBidFloor)

       // Set before either return path, so the log holder has the parameters for both cached and
       // live results.
       bidSuccessLogHolder.bidParams = bidParams

        if (useCache && !floorChanged) {
            val cachedResponse = responseCache.get(bidParams.adFormats)
            if (cachedResponse != null) {
                // The stored response is paired with the request just built, not with the one that
                // originally produced it.
                val cachedBidSuccess = BidSuccess(bidRequest, cachedResponse)
                bidSuccessLogHolder.setBidSuccess(bidParams.impTagId ?: "", bidParams.adFormats.first(), cachedBidSuccess)
                return cachedBidSuccess
            }
        }

        val bidResult = bidWebService.getBid(bidRequest, bidParams.requestTimeoutMs)

        if (useCache && bidResult is BidSuccess) {
            // The cache key is VAST only when both the request and the response are video.
            // Otherwise it is INTERSTITIAL, or the first requested format; with none, nothing is cached.
            val keyFormat = when {
                bidParams.isVideo() && bidResult.bidResponse.isVideo -> AdFormat.VAST
                bidParams.isInterstitial() -> AdFormat.INTERSTITIAL
                else -> bidParams.adFormats.firstOrNull()
            }
            keyFormat?.let { responseCache.put(it, bidResult.bidResponse) }
            // The floor goes under the same key as the response, so the next floor check compares
            // against it.
            if (currentEcpm != null && keyFormat != null) {
                responseCache.setLastBidFloor(keyFormat, currentEcpm)
            }

            // Extract refresh_interval_ms from response ext and update token service
            val ext: JsonObject? = bidResult.bidResponse.ext
            // Only a primitive whose text parses as a Long is taken, and zero or negative values
            // are ignored.
            val refreshMs = ext?.get("refresh_interval_ms")
                ?.let { it as? JsonPrimitive }
                ?.content
                ?.toLongOrNull()
            if (refreshMs != null && refreshMs > 0) {
                bidTokenService.updateRefreshInterval(refreshMs)
            }

            // Capture successful bid
            bidSuccessLogHolder.setBidSuccess(
                bidParams.impTagId ?: "",
                bidParams.adFormats.first(),
                bidResult
            )
        }

        // Failures return here uncached and unlogged, and with useCache false even successes skip
        // the cache and the log.
        return bidResult
    }
}
