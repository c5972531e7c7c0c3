/*
 * Converts the bid service's response into the rendering layer's BidResponse. adm, price and nurl
 * come from the winning bid; isVideo comes from the whole response.
 */
package com.solrivia.mobile.legacy.converters

import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse as LegacyBidResponse

/**
 * Makes the rendering layer's response from the winning bid: a missing price becomes 0.
 */
fun BidResponse.toLegacy(adUnitConfiguration: AdUnitConfiguration): LegacyBidResponse {
    val bid = winningBid
    // This is non-null only when ext.sdk_rendered_ad is an object whose rendering_data is a
    // primitive. A JSON null or any other shape gives null.
    val renderingData = ((bid?.ext?.get("sdk_rendered_ad") as? JsonObject)?.get("rendering_data") as? JsonPrimitive)?.contentOrNull
    return LegacyBidResponse(
        adUnitConfiguration,
        bid?.adm,
        bid?.price ?: 0.0,
        bid?.nUrl,
        isVideo,
        renderingData,
    )
}
