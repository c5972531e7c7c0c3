/*
 * Sends a batch of SDK logs in two ways: first as an event through ServerConnection, then as a
 * JSON body in an HTTP PUT to a stat endpoint. The endpoint's query string is built from
 * SdkConfigProvider. Only the PUT decides the returned WebServiceResult.
 */
package com.solrivia.credentials

import com.solrivia.mobile.legacy.rendering.networking.tracking.ServerConnection
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

internal class DefaultSdkLogWebService(
    private val httpClient: HttpClient,
    private val sdkConfigProvider: SdkConfigProvider,
) : SdkLogWebService {
    override suspend fun sendLogs(logs: List<SdkLog>): WebServiceResult<String> {
        sendToSolrivia(logs)

        // The ServerConnection send has already run at this point, so the logs go out once even
        // when there is no config.
        val sdkConfig = sdkConfigProvider.get() ?: return WebServiceFailure(WebServiceError(message = "no sdk config"))
        val url = "https://rotator.example/sdk/v4/stat?platform=${sdkConfig.platform}&version=${sdkConfig.version}&bundle=${sdkConfig.bundle}&user_id=${sdkConfig.userId}"
        return try {
            val httpResponse = httpClient.put(url) {
                contentType(ContentType.Application.Json)
                setBody(logs)
            }
            // Any status other than 200 becomes a failure with the numeric code, and 200 returns
            // the body as text.
            if (httpResponse.status != HttpStatusCode.OK) {
                WebServiceFailure(WebServiceError(message = "http status: ${httpResponse.status.value}"))
            } else WebServiceSuccess(httpResponse.body<String>())
        } catch (e: Throwable) {
            // Errors from the PUT or from reading the body become failure results instead of being
            // thrown to the caller.
            WebServiceFailure(WebServiceError(exception = e))
        }
    }

    private fun sendToSolrivia(logs: List<SdkLog>) {
        ServerConnection.fireSolriviaEvent(
            SdkLog.toSolriviaJsonString(logs),
            SendToSolriviaResponseHandler()
        )
    }
}
