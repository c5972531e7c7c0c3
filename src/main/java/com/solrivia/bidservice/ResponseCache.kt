/*
 * Defines a cache of bid responses and last bid floors keyed by ad format, with lookups, removal
 * and expiration callbacks over lists of formats.
 */
package com.solrivia.bidservice

import com.solrivia.bidservice.openrtb.response.BidResponse

public interface ResponseCache {

    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun get(adFormats: List<AdFormat>): BidResponse?

    fun getLastBidFloor(adFormats: List<AdFormat>): Double?

    fun put(adFormat: AdFormat, bidResponse: BidResponse)

    fun setLastBidFloor(adFormat: AdFormat, bidFloor: Double)

    fun remove(adFormats: List<AdFormat>)

    fun subscribeOnExpiration(
        adFormats: List<AdFormat>,
        subscriber: (AdFormat) -> Unit,
    )


    companion object {
        const val AD_EXPIRY_TIMEOUT = 60000L
    }
}
