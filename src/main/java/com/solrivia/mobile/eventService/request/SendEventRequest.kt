/*
 * Describes the serializable body of an event-sending request, renaming a few properties to
 * snake_case JSON keys and leaving every field except the event name optional.
 */
package com.solrivia.mobile.eventService.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The timestamp default is the epoch milliseconds at construction, as a string. Whether defaulted
 * fields appear in the JSON depends on the encoder's encodeDefaults setting.
 */
@Serializable
data class SendEventRequest(
    @SerialName("event_name") val eventName: String,
    @SerialName("session_id") val sessionId: String? = null,

    val token: String? = null,
    @SerialName("unique_id") val uniqueId: String? = null,

    val ifa: String? = null,
    val ipv4: String? = null,
    val ipv6: String? = null,

    val utcoffset: String? = null,

    val bundle: String? = null,
    val os: String? = null,
    val osv: String? = null,
    val displaymanagerver: String? = null,
    val ifv: String? = null,

    @SerialName("app_version") val appVersion: String? = null,

    val timestamp: String = System.currentTimeMillis().toString(),

    // arbitrary event details
    val params: Map<String, String>? = null
)
