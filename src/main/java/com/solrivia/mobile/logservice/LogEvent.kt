/*
 * Builds one serializable log record whose JSON keys are the snake_case names given on each field.
 * The two companion factories fill the same record from different sources. One looks up a stored
 * bid success by tag id and ad format and takes the request and response from it. The other takes
 * a bid request directly and a caller-supplied bid id.
 */
package com.solrivia.mobile.logservice

import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.openrtb.request.BidRequest
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left unset by a factory keep their defaults, which are null, zero, or "android" for os.
 */
@Serializable
data class LogEvent(
    @SerialName("bid_id") val bidId: String? = null,
    @SerialName("duration") val duration: Long = 0,
    @SerialName("request_id") val requestId: String? = null,
    @SerialName("status") val status: Int = 0,
    @SerialName("url") val url: String? = null,
    @SerialName("ipv4") val ipv4: String? = null,
    @SerialName("ipv6") val ipv6: String? = null,
    @SerialName("unique_id") val uniqueId: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("bundle") val bundle: String? = null,
    @SerialName("os") val os: String = "android",
) {
    companion object {

        fun create(
            tagId: String,
            format: AdFormat,
            duration: Long,
            status: Int,
            url: String,
            type: String,
            bidSuccessLogHolder: BidSuccessLogHolder
        ): LogEvent {
            // When the holder has no bid success for this tag and format, every bid-derived field
            // below becomes null, leaving only duration, status, url and type set.
            val bidSuccess = bidSuccessLogHolder.getBidSuccess(tagId, format)
            val bidRequest = bidSuccess?.bidRequest
            val bidResponse = bidSuccess?.bidResponse
            return LogEvent(
                bidId = bidResponse?.id,
                duration = duration,
                requestId = bidRequest?.id,
                status = status,
                url = url,
                ipv4 = bidRequest?.device?.ip,
                ipv6 = bidRequest?.device?.ipv6,
                uniqueId = bidRequest?.user?.id, type = type, bundle = bidRequest?.app?.bundle
            )
        }

        /**
         * Here the request is required, so requestId is never null; device, user and app may still
         * be null.
         */
        fun createForBidRequest(
            bidRequest: BidRequest,
            duration: Long,
            bidId: String?,
            status: Int,
            url: String,
            type: String
        ): LogEvent {
            return LogEvent(
                bidId = bidId,
                duration = duration,
                requestId = bidRequest.id,
                status = status,
                url = url,
                ipv4 = bidRequest.device?.ip,
                ipv6 = bidRequest.device?.ipv6,
                uniqueId = bidRequest.user?.id, type = type, bundle = bidRequest.app?.bundle
            )
        }
    }
}
