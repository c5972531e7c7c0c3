/*
 * Sends a GET through the injected Ktor client to an IPv4 or IPv6 ping endpoint and turns the
 * outcome into a WebServiceResult. Only a 200 response has its body decoded into
 * PingEventResponse. Other statuses and thrown errors come back as WebServiceFailure, while
 * cancellation is rethrown.
 */
package com.solrivia.mobile.pingWebService

import com.solrivia.credentials.WebServiceError
import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceResult
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.pingWebService.response.PingEventResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import javax.inject.Inject

class PingEventWebServiceImpl @Inject constructor(
    private val httpClient: HttpClient
) : PingEventWebService {

    override suspend fun pingEvent(ipv4: Boolean): WebServiceResult<PingEventResponse> {
        return try {
            val url = if (ipv4) PING_V4_URL else PING_V6_URL
            val httpResponse = httpClient.prepareRequest {
                url(url)
                method = HttpMethod.Get
            }.execute()
            // Any other status, such as 404, yields a failure with a null cause and the message
            // "HTTP status: 404", and the body is never read.
            if (httpResponse.status != HttpStatusCode.OK) {
                return WebServiceFailure(
                    WebServiceError(
                        null,
                        "HTTP status: ${httpResponse.status.value}"
                    )
                )
            }
            WebServiceSuccess(
                response = httpResponse.body<PingEventResponse>()
            )
        } catch (e: CancellationException) {
            // A cancelled caller stops here instead of going on with a failure.
            LogUtil.debug("Ping", e.message ?: "")
            throw e
        } catch (e: Throwable) {
            LogUtil.debug("Ping", e.message ?: "")
            WebServiceFailure(
                WebServiceError(e)
            )
        }
    }

    companion object {
        private const val PING_V4_URL = "https://ping4-us.service.example/json"
        private const val PING_V6_URL = "https://ping6-us.service.example/json"
    }
}
