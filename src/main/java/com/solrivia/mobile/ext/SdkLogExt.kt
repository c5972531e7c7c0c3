package com.solrivia.mobile.ext

import com.solrivia.bidservice.openrtb.BidResult
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.credentials.EventNames
import com.solrivia.credentials.SdkLog

/**
 * A log of one event of a loaded bid.
 */
fun SdkLog.Companion.createWithBidSuccess(
    secondsCounter: String,
    screenDuration: Long? = null,
    error: SdkLog.Error? = null,
    bidResult: BidSuccess,
    sessionId: String,
    eventValue: EventNames,
    clickUrl: String? = null,
    adFormat: String,
): SdkLog = createWithBidResult(secondsCounter, screenDuration, error, bidResult, sessionId, eventValue, clickUrl, adFormat)

/**
 * A log of one event of a bid, failed or not, filled from its request and, for a success, its
 * response. secondsCounter is accepted for the callers and carried nowhere.
 */
@Suppress("UNUSED_PARAMETER")
fun SdkLog.Companion.createWithBidResult(
    secondsCounter: String,
    screenDuration: Long? = null,
    error: SdkLog.Error? = null,
    bidResult: BidResult,
    sessionId: String,
    eventValue: EventNames,
    clickUrl: String? = null,
    adFormat: String,
): SdkLog {
    val request = bidResult.bidRequest
    val response = (bidResult as? BidSuccess)?.bidResponse
    return SdkLog(
        error = error,
        format = adFormat,
        sessionId = sessionId,
        ipv4 = request.device?.ip,
        ipv6 = request.device?.ipv6,
        uniqueId = request.user?.id,
        duration = screenDuration,
        eventName = eventValue.value,
        crid = response?.winningBid?.crId,
        url = clickUrl,
        placement = request.imps?.firstOrNull()?.tagId,
        bidreqid = request.id,
        bidrespid = response?.id,
        bidid = response?.winningBid?.id,
    )
}
