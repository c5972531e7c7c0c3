package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OpenRTB Publisher Object.
 *
 * This object describes the publisher of the media in which the ad being served.
 */
@Serializable
data class Publisher(
    val id: String? = null,
    val name: String? = null,
    val domain: String? = null,
    @SerialName("cat") val categories: List<String>? = null
)
