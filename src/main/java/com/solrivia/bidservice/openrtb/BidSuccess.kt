/*
 * Pairs a bid request with the BidResponse parsed from a 200 reply.
 */
package com.solrivia.bidservice.openrtb

import com.solrivia.bidservice.openrtb.request.BidRequest
import com.solrivia.bidservice.openrtb.response.BidResponse

class BidSuccess internal constructor(
    bidRequest: BidRequest,
    val bidResponse: BidResponse
) : BidResult(bidRequest)
