/*
 * Serializable ping response body, whose ip defaults to null when the JSON omits it.
 */
package com.solrivia.mobile.pingWebService.response

import kotlinx.serialization.Serializable

@Serializable
data class PingEventResponse(
    val ip: String? = null
)
