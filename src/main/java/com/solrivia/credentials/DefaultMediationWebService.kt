/*
 * Fetches the raw credentials JSON with a GET whose query is built from the SDK config, the
 * request's open date and one format parameter per format. A missing config, a non-200 status or
 * any thrown exception becomes a WebServiceFailure. A 200 body is returned unparsed in
 * WebServiceSuccess.
 */
package com.solrivia.credentials

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import kotlin.coroutines.cancellation.CancellationException

internal class DefaultMediationWebService(
    private val httpClient: HttpClient,
    private val sdkConfigProvider: SdkConfigProvider,
) : MediationWebService {

    override suspend fun getCredentialsRaw(request: CredentialsRequest): WebServiceResult<String> {
        // Without a config no request is made.
        val sdkConfig = sdkConfigProvider.get() ?: return WebServiceFailure(WebServiceError(message = "no sdk config"))
        // Only plugin, mediation_source and user_id are URL-encoded; platform, version, bundle and
        // formats go in as they are. For formats ["image", "video"] the URL ends with
        // format=image&format=video.
        val url = REQUEST_URL +
                "?platform=${sdkConfig.platform}" +
                "&version=${sdkConfig.version}" +
                "&bundle=${sdkConfig.bundle}" +
                "&plugin=${sdkConfig.plugin.encodeURLParameter()}" +
                "&mediation_source=${sdkConfig.mediationSource.encodeURLParameter()}" +
                "&open_date=${request.getOpenDate()}" +
                "&user_id=${sdkConfig.userId.encodeURLParameter()}" +
                "&" +
                request.formats.joinToString("&") { format -> "format=$format" }

        // Exceptions from the request or from reading the body become failures and are not
        // rethrown, except the caller's cancellation.
        return try {
            val httpResponse = httpClient.get {
                url(url)
                contentType(ContentType.Application.Json)
            }

            // Any status other than 200, including other 2xx codes, is reported by its numeric
            // value.
            if (httpResponse.status == HttpStatusCode.OK) {
                val response = httpResponse.body<String>()
                WebServiceSuccess(response)
            } else {
                WebServiceFailure(WebServiceError(message = "http status: ${httpResponse.status.value}"))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            WebServiceFailure(WebServiceError(exception = exception))
        }
    }

    companion object {

        private const val REQUEST_URL = "https://rotator.mediation.example/sdk/v4/credentials"
    }
}
