/*
 * Models an OpenRTB bid request's app object as an immutable serializable value with nested
 * Content and Publisher.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class App(
    val id: String? = null,
    val name: String? = null,
    val bundle: String? = null,
    val domain: String? = null,
    @SerialName("storeurl") val storeUrl: String? = null,
    val cat: List<String>? = null,
    @SerialName("sectioncat") val sectionCat: List<String>? = null,
    @SerialName("pagecat") val pageCat: List<String>? = null,
    val ver: String? = null,
    @SerialName("privacypolicy") val privacyPolicy: Int? = null,
    val paid: Int? = null,
    val keywords: String? = null,
    val content: Content? = null,
    val publisher: Publisher? = null,
    val ext: JsonObject? = null
)
