/*
 * Sealed base of bid outcomes that keeps the request each outcome answers.
 */
package com.solrivia.bidservice.openrtb

import com.solrivia.bidservice.openrtb.request.BidRequest

sealed class BidResult(
    val bidRequest: BidRequest
)
