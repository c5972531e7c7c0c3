/*
 * Sends one event and keeps the last good session id and token in local storage. sendEvent fills a
 * request from the params provider and IpHolder, so the values cached from the previous success go
 * out with it. A success with a token replaces the cache, a success without one returns nulls and
 * leaves the cache alone, and a failure answers from the cache.
 */
package com.solrivia.mobile.eventService.eventService

import android.content.Context

import com.solrivia.credentials.Utilities
import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.credentialsHolder.IpHolder
import com.solrivia.mobile.eventService.EventServiceParamsProvider
import com.solrivia.mobile.eventService.request.SendEventRequest
import com.solrivia.mobile.eventService.response.SendEventResponse
import com.solrivia.mobile.eventService.sendEventService.SendEventService
import com.solrivia.mobile.legacy.LogUtil

import javax.inject.Inject

internal class DefaultEventService @Inject constructor(
    context: Context,
    private val sendEventService: SendEventService,
    private val paramsProvider: EventServiceParamsProvider
) : EventService {

    companion object {
        /**
         * Must match the key EventServiceParamsProvider reads, or requests would not carry the
         * saved session and token.
         */
        private const val EVENT_SERVICE_PARAMS = "eventServiceParams"
    }

    private val context: Context = context.applicationContext

    override suspend fun sendEvent(eventName: String, params: Map<String, String>?): SendEventResponse {
        val request = SendEventRequest(
            eventName = eventName,
            sessionId = paramsProvider.getSessionId(),
            token = paramsProvider.getToken(),
            uniqueId = paramsProvider.getUniqueId(),
            ifa = paramsProvider.getIfa(),
            ipv4 = IpHolder.ipv4,
            ipv6 = IpHolder.ipv6,
            utcoffset = paramsProvider.getUtcOffset(),
            bundle = paramsProvider.getBundle(),
            os = paramsProvider.getOs(),
            osv = paramsProvider.getOsv(),
            displaymanagerver = paramsProvider.getDisplayManagerVer(),
            ifv = paramsProvider.getIfv(),
            appVersion = paramsProvider.getAppVersion(),
            params = params
        )
        return when (val result = sendEventService.sendEvent(request)) {
            is WebServiceSuccess -> doOnSuccess(result.response)
            is WebServiceFailure -> doOnError()
        }
    }

    private fun doOnSuccess(response: SendEventResponse): SendEventResponse {
        // A null or empty token is treated as an error, and the cache is not overwritten, so a
        // later failure still falls back to the previous pair.
        if (response.token.isNullOrEmpty()) {
            LogUtil.error("sendEvent error: empty token")
            return SendEventResponse(sessionId = null, token = null)
        } else {
            Utilities.saveStringLocalData(
                context,
                EVENT_SERVICE_PARAMS,
                SendEventResponse.toJsonString(response)
            )
        }

        return response
    }

    /**
     * A failed call reuses the last cached response, giving callers the old session id and token
     * instead of nulls when one exists.
     */
    private fun doOnError(): SendEventResponse {
        val response = Utilities.readStringLocalData(context, EVENT_SERVICE_PARAMS)
            ?.let { SendEventResponse.fromJsonString(it) }
        if (response != null) {
            return response
        } else {
            LogUtil.error("sendEvent error: No params in cache")
            return SendEventResponse(sessionId = null, token = null)
        }
    }
}
