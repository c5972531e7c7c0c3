/*
 * Holds one optional-field data entry of a request, read and written as JSON through
 * kotlinx.serialization.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Absent JSON keys decode as null; the segments list maps to key "segment", and ext keeps unparsed
 * JSON.
 */
@Serializable
data class Data(
    val id: String? = null,
    val name: String? = null,
    @SerialName("segment") val segments: List<Segment>? = null,
    val ext: JsonObject? = null
)
