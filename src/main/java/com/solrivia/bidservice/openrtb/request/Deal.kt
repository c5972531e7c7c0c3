/*
 * Decodes one deal object from request JSON into typed, all-optional properties via
 * kotlinx.serialization.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent JSON keys decode without error.
 */
@Serializable
data class Deal(
    val id: String? = null,
    @SerialName("bidfloor") val bidFloor: Float? = null,
    @SerialName("bidfloorcur") val bidFloorCur: String? = null,
    val at: Int? = null,
    @SerialName("wseat") val wSeat: List<String>? = null,
    @SerialName("wadomain") val waDomain: List<String>? = null
)
