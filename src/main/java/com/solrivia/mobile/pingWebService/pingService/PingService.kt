/*
 * Contract for a ping that returns a PingEventResponse directly rather than a WebServiceResult.
 */
package com.solrivia.mobile.pingWebService.pingService

import com.solrivia.mobile.pingWebService.response.PingEventResponse

interface PingService {
    suspend fun pingEvent(ipv4: Boolean):  PingEventResponse
}
