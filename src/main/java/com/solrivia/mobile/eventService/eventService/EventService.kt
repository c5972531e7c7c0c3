/*
 * Sends a named event with optional string parameters and returns the session id and token.
 */
package com.solrivia.mobile.eventService.eventService

import com.solrivia.mobile.eventService.response.SendEventResponse

interface EventService {
    suspend fun sendEvent(eventName: String, params: Map<String, String>? = null): SendEventResponse
}
