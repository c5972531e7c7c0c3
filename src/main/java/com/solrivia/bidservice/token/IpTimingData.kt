/*
 * Holds optional millisecond timings for an IP connection, serialized under snake_case keys; each
 * value defaults to null when absent.
 */
package com.solrivia.bidservice.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class IpTimingData(
    @SerialName("tls_handshake_ms") val tlsHandshakeMs: Long? = null,
    @SerialName("dns_resolution_ms") val dnsResolutionMs: Long? = null,
    @SerialName("connection_ms") val connectionMs: Long? = null,
    @SerialName("total_ms") val totalMs: Long? = null
)
