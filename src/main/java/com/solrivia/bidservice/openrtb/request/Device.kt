package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device of the bid request. Every field defaults to null; SerialName maps the lowercase wire
 * keys. An address is in ip (IPv4) or ipv6, as BidRequestBuilder sorts it.
 */
@Serializable
data class Device(
    val ua: String? = null,
    val geo: Geo? = null,
    val dnt: Int? = null,
    val ip: String? = null,
    val ipv6: String? = null,
    val make: String? = null,
    val model: String? = null,
    val os: String? = null,
    val osv: String? = null,
    val hwv: String? = null,
    val language: String? = null,
    val carrier: String? = null,
    val mccmnc: String? = null,
    val ifa: String? = null,
    @SerialName("pxratio") val pxRatio: Float? = null,
    @SerialName("w") val width: Int? = null,
    @SerialName("h") val height: Int? = null,
    @SerialName("connectiontype") val connectionType: Int? = null,
    val ext: Ext? = null,
) {
    /**
     * lastCachedIpTimestamp is the epoch ms at which the ping service last refreshed the address.
     */
    @Serializable
    data class Ext(
        @SerialName("last_cached_ip_timestamp") val lastCachedIpTimestamp: Long? = null,
    )

    companion object
}
