/*
 * Decodes a size pair whose JSON keys w and h map to width and height.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Format(
    @SerialName("w") val width: Int? = null,
    @SerialName("h") val height: Int? = null
)
