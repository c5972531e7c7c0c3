/*
 * Helpers for bid handling that read an eCPM value out of a placement name, check a winning bid's
 * price against a floor, and fire the winning bid's bUrl as a suspending call. trackBUrl bridges
 * the callback-based ServerConnection into a coroutine and reports the outcome as a
 * BUrlTrackResult.
 */
@file:JvmName("InitializationKt")

package com.solrivia.mobile

import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.rendering.networking.BaseNetworkTask
import com.solrivia.mobile.legacy.rendering.networking.DisplayNotifier
import com.solrivia.mobile.legacy.rendering.networking.ResponseHandler
import com.solrivia.mobile.legacy.rendering.networking.tracking.ServerConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Splits on underscores and takes the part right after an "ecpm" part, so "banner_ecpm_2.5" gives
 * 2.5, while null, a trailing "ecpm" or a non-numeric value such as "ecpm_abc" gives null.
 */
internal fun getEcpmFromPlacement(placement: String?): Double? {
    if (placement == null) return null
    val parts = placement.split("_")
    val ecpmString = parts.firstNotNullOfOrNull { part ->
        val index = parts.indexOf(part)
        if (part == "ecpm" && index + 1 < parts.size) {
            parts.getOrNull(index + 1)
        } else {
            null
        }
    }
    return ecpmString?.toDoubleOrNull()
}

/**
 * A null floor always passes; otherwise a missing price fails and an equal price passes, so price
 * 1.0 against floor 1.0 is true.
 */
internal fun BidResponse.isActualPriceSatisfiesBidFloor(bidFloor: Double?): Boolean {
    if (bidFloor == null) return true
    val actualPrice = getPriceFromBidResponse()
    return actualPrice != null && actualPrice >= bidFloor
}

private fun BidResponse.getPriceFromBidResponse() = winningBid?.price

suspend fun BidResponse.trackBUrl(): BUrlTrackResult {
    val bUrl = winningBid?.bUrl

    // No request is made without a bUrl, and code 40001 marks that case.
    if (bUrl == null) {
        return BUrlTrackResult.Error(
            code = 40001,
            message = "bUrl is empty"
        )
    }

    // Without a price, an empty string is passed to substituteMacros.
    val priceString = winningBid?.price?.toString() ?: ""
    val url = DisplayNotifier(bUrl).substituteMacros(bUrl, priceString)

    return suspendCoroutine { continuation ->
        // Status code of the last response, reused by the error callbacks when present
        var lastStatusCode: Int? = null
        ServerConnection.fireWithResult(
            url,
            object : ResponseHandler {
                override fun onResponse(response: BaseNetworkTask.GetUrlResult) {
                    val statusCode = response.statusCode
                    lastStatusCode = statusCode
                    // A non-OK status still resumes, as an Error carrying that status, so 404
                    // becomes Error(404, "HTTP 404").
                    val isSuccess = response.isOkStatusCode
                    LogUtil.debug(
                        "Solrivia",
                        "BURL request: url=$url, statusCode=$statusCode, success=$isSuccess"
                    )

                    continuation.resume(
                        if (isSuccess) {
                            BUrlTrackResult.Success(statusCode)
                        } else {
                            BUrlTrackResult.Error(
                                code = statusCode,
                                message = "HTTP $statusCode"
                            )
                        }
                    )
                }

                override fun onError(msg: String, responseTime: Long) {
                    LogUtil.debug(
                        "Solrivia",
                        "BURL request failed: url=$url, error=$msg, responseTime=$responseTime"
                    )

                    continuation.resume(
                        BUrlTrackResult.Error(
                            code = lastStatusCode ?: 40002,
                            message = msg
                        )
                    )
                }

                override fun onErrorWithException(e: Exception, responseTime: Long) {
                    LogUtil.debug(
                        "Solrivia",
                        "BURL request exception: url=$url, exception=${e.message}, responseTime=$responseTime"
                    )

                    continuation.resume(
                        BUrlTrackResult.Error(
                            code = lastStatusCode ?: 40003,
                            message = e.message ?: "Unknown error"
                        )
                    )
                }
            }
        )
    }
}
