/*
 * Serializable holder for an optional click target string.
 */
package com.solrivia.bidservice.openrtb.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property maps to the JSON key click_target and is null when that key is missing.
 */
@Serializable
data class Solrivia(
    @SerialName("click_target")
    val clickTarget: String? = null
)
