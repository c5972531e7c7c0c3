/*
 * Contract for pinging an IPv4 or IPv6 endpoint, returning a WebServiceResult that carries a
 * PingEventResponse.
 */
package com.solrivia.mobile.pingWebService

import com.solrivia.credentials.WebServiceResult
import com.solrivia.mobile.pingWebService.response.PingEventResponse

interface PingEventWebService {
    suspend fun pingEvent(ipv4: Boolean): WebServiceResult<PingEventResponse>
}
