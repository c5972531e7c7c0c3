/*
 * Holds a failed bid outcome with its error code and message. codeForLog gives 204, 401 and 402
 * other values for logs and passes every other code through unchanged.
 */
package com.solrivia.bidservice.openrtb

import com.solrivia.bidservice.openrtb.request.BidRequest
import io.ktor.http.HttpStatusCode

class BidFailure internal constructor(
    bidRequest: BidRequest,
    val errorCode: Int,
    val error: String
) : BidResult(bidRequest) {
    val codeForLog: Int by lazy {
        when (errorCode) {
            HttpStatusCode.NoContent.value -> 401
            HttpStatusCode.Unauthorized.value -> 10401
            HttpStatusCode.PaymentRequired.value -> 10402
            else -> errorCode
        }
    }
}
