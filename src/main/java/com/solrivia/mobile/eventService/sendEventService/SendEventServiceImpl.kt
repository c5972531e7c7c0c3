/*
 * Posts an event request as JSON through an injected Ktor HttpClient to a fixed endpoint and maps
 * the outcome to a WebServiceResult. Only a 200 status leads to body decoding. Any other status
 * becomes a failure carrying the numeric code, and thrown errors become failures wrapping the
 * exception.
 */
package com.solrivia.mobile.eventService.sendEventService

import com.solrivia.credentials.WebServiceError
import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceResult
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.eventService.request.SendEventRequest
import com.solrivia.mobile.eventService.response.SendEventResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SendEventServiceImpl @Inject constructor(
    private val httpClient: HttpClient
): SendEventService {

    /**
     * Throws only when the caller is cancelled: non-200 statuses and other exceptions come back as
     * WebServiceFailure.
     */
    override suspend fun sendEvent(request: SendEventRequest?): WebServiceResult<SendEventResponse> {
        return try {
            val response = httpClient.post(URL) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // Only exactly 200 counts, so a 204 returns a failure with message "http status: 204".
            if (response.status != HttpStatusCode.OK) {
                return WebServiceFailure(
                    WebServiceError(
                        message = "http status: ${response.status.value}"
                    )
                )
            }
            // A null body fails the cast and ends up as a failure below
            WebServiceSuccess(response.body<SendEventResponse>())
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating. This catch must come before the
            // Throwable catch, which would otherwise turn cancellation into a failure.
            throw e
        } catch (e: Throwable) {
            WebServiceFailure(
                WebServiceError(e)
            )
        }
    }

    companion object {
        private const val URL = "https://events.example/sdk"
    }
}
