/*
 * Declares a suspending bid lookup whose useCache flag defaults to true.
 */
package com.solrivia.bidservice

import com.solrivia.bidservice.openrtb.BidResult

interface BidService {
    suspend fun getBid(
        bidParams: BidParams,
        useCache: Boolean = true
    ): BidResult
}
