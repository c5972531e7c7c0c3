/*
 * Models a geographic location that kotlinx.serialization reads from and writes to JSON. Each
 * property is nullable and defaults to null, and @SerialName maps the camelCase names to lowercase
 * or underscored keys.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, JSON that lacks any of these keys, or an empty object,
 * still decodes, leaving those properties null.
 */
@Serializable
data class Geo(
    val lat: Float? = null,
    val lon: Float? = null,

    val type: Int? = null,

    val accuracy: Int? = null,

    @SerialName("lastfix")
    val lastFix: Int? = null,

    val country: String? = null,
    val region: String? = null,

    @SerialName("regionfips104")
    val regionFips104: String? = null,

    val metro: String? = null,
    val city: String? = null,
    val zip: String? = null,

    @SerialName("utcoffset")
    val utcOffset: Int? = null,

    @SerialName("country_alpha3")
    val countryAlpha3: String? = null
)
