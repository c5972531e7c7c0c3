/*
 * Contract for fetching a bid. A null tMax leaves the timeout to the implementation's default.
 */
package com.solrivia.bidservice.openrtb

import com.solrivia.bidservice.openrtb.request.BidRequest

interface BidWebService {

    suspend fun getBid(
        bidRequest: BidRequest,
        tMax: Long? = null,
    ): BidResult

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 3_000L
    }
}
