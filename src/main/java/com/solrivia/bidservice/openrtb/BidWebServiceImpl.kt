/*
 * Posts a bid request as JSON and turns the result into a BidSuccess or BidFailure. Only
 * cancellation is thrown to the caller. A 200 body is parsed into a BidResponse, and its ext
 * updates the context config repository. Other statuses and all other exceptions become failures.
 * Afterwards a log event with the duration and response id is built and, if non-null, sent.
 */
package com.solrivia.bidservice.openrtb

import com.solrivia.bidservice.openrtb.request.BidRequest
import com.solrivia.bidservice.openrtb.response.BidResponse
import com.solrivia.mobile.context.ContextConfigRepository
import com.solrivia.mobile.logservice.LogEvent
import com.solrivia.mobile.logservice.LogService

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

class BidWebServiceImpl(
    private val url: String = DEFAULT_BID_URL,
    private val httpClient: HttpClient,
    private val logService: LogService,
    private val contextConfigRepository: ContextConfigRepository
) : BidWebService {

    override suspend fun getBid(
        bidRequest: BidRequest,
        tMax: Long?
    ): BidResult {
        // A null tMax falls back to 3000 ms, and that one value caps the connect, request and
        // socket phases.
        val timeoutMillis = tMax ?: DEFAULT_TIMEOUT_MILLIS
        val startTimeMs = System.currentTimeMillis()
        // Stays null unless a 200 body parsed, so the log status can tell success from failure.
        var requestId: String? = null
        val bidResult = try {
            httpClient.post(url) {
                timeout {
                    connectTimeoutMillis = timeoutMillis
                    requestTimeoutMillis = timeoutMillis
                    socketTimeoutMillis = timeoutMillis
                }
                contentType(ContentType.Application.Json)
                setBody(bidRequest)
            }.let { httpResponse ->
                if (httpResponse.status != HttpStatusCode.OK) {
                    // Any non-200 status, including 204, is a failure that keeps the raw status
                    // code.
                    BidFailure(
                        bidRequest = bidRequest,
                        errorCode = httpResponse.status.value,
                        error = "Http status: ${httpResponse.status.value} ${httpResponse.status.description}"
                    )
                } else {
                    val bidResponse = httpResponse.body<BidResponse>()
                    // Config update errors are swallowed, so a parsed bid still counts as a
                    // success.
                    runCatching {
                        contextConfigRepository.updateFromBidExt(bidResponse.ext)
                    }
                    // A missing id becomes "unknown", which the log status treats like a failure.
                    requestId = bidResponse.id ?: "unknown"
                    BidSuccess(
                        bidRequest = bidRequest,
                        bidResponse = bidResponse
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates, which also skips the log step below.
            throw e
        } catch (e: Throwable) {
            // Every other throwable, including body parsing errors, becomes code 10001 instead of
            // propagating.
            BidFailure(
                bidRequest = bidRequest,
                errorCode = 10001,
                error = e.message ?: "Request failed"
            )
        }

        // Covers the whole attempt, including body parsing and the config update.
        val duration = System.currentTimeMillis() - startTimeMs

        // Status is 0 only for a success with a real response id; otherwise it is 1.
        LogEvent.createForBidRequest(
            bidRequest = bidRequest,
            duration = duration,
            bidId = requestId,
            status = if (requestId == null || requestId == "unknown") 1 else 0,
            url = url,
            type = "request"
        )?.also {
            logService.send(it)
        }

        return bidResult
    }



    companion object {
        const val DEFAULT_BID_URL = "https://ortb.adexchange.example/bid"
        const val DEFAULT_TIMEOUT_MILLIS = 3000L
    }
}
