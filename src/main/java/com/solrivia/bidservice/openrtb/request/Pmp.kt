package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Private marketplace of an impression: its deals. Every field defaults to null.
 */
@Serializable
data class Pmp(
    @SerialName("private_auction") val privateAuction: Int? = null,
    val deals: List<Deal>? = null,
)
