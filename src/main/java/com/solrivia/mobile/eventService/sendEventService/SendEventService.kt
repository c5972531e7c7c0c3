/*
 * Abstracts posting one event request, possibly null, and wrapping the decoded reply in a
 * WebServiceResult.
 */
package com.solrivia.mobile.eventService.sendEventService

import com.solrivia.credentials.WebServiceResult
import com.solrivia.mobile.eventService.request.SendEventRequest
import com.solrivia.mobile.eventService.response.SendEventResponse

interface SendEventService {
    suspend fun sendEvent(request: SendEventRequest?): WebServiceResult<SendEventResponse>
}
