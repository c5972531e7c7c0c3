package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The producer of the content, shaped like [Publisher].
 */
@Serializable
data class Producer(
    val id: String? = null,
    val name: String? = null,
    val domain: String? = null,
    @SerialName("cat") val categories: List<String>? = null
)
