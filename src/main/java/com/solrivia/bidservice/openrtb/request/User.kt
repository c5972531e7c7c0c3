/*
 * Models the OpenRTB request's user object for kotlinx.serialization, with the user extension
 * nested inside it.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class User(
    val id: String? = null,
    @SerialName("buyeruid")
    val buyerUid: String? = null,
    val yob: Int? = null,
    val gender: String? = null,
    val keywords: String? = null,
    @SerialName("customdata")
    val customData: String? = null,
    val geo: Geo? = null,
    val ext: Ext? = null,
    val data: List<Data>? = null
) {
    /**
     * The consent fields stay raw strings and, lacking SerialName, use their property names as
     * JSON keys.
     */
    @Serializable
    data class Ext(
        val consent: String? = null,
        val purposeConsents: String? = null
    )
}
