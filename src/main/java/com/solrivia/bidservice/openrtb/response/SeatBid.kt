/*
 * Serializable seat entry of a bid response that groups Bid objects with an optional seat, group
 * and raw ext JSON.
 */
package com.solrivia.bidservice.openrtb.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The JSON key bid maps to the bids property, and every field decodes to null when it is missing.
 */
@Serializable
data class SeatBid(
    @SerialName("bid")
    val bids: List<Bid>? = null,
    val seat: String? = null,
    val group: Int? = null,
    val ext: JsonObject? = null
)
