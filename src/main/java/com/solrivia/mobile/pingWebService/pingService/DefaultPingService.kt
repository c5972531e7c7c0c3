/*
 * Adapts PingEventWebService to a call that returns a plain PingEventResponse instead of a result
 * wrapper. Web-service failures and responses whose ip is null or empty are logged and replaced by
 * PingEventResponse(""), so callers only need to check ip.
 */
package com.solrivia.mobile.pingWebService.pingService

import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.pingWebService.PingEventWebService
import com.solrivia.mobile.pingWebService.response.PingEventResponse
import javax.inject.Inject

class DefaultPingService @Inject constructor(
    private val pingEventWebService: PingEventWebService
) : PingService {

    override suspend fun pingEvent(
        ipv4: Boolean
    ): PingEventResponse = when (val response = pingEventWebService.pingEvent(ipv4 = ipv4)) {
        is WebServiceFailure -> {
            LogUtil.debug("sendEvent: ${response.error.message.orEmpty()}")
            PingEventResponse("")
        }

        is WebServiceSuccess -> {
            val pingResponse = response.response
            // A 200 response with a missing or empty ip, such as {} decoding to ip = null, is
            // handled the same way as a failure.
            if (pingResponse.ip.isNullOrEmpty()) {
                LogUtil.debug("sendEvent: ip unavailable")
                PingEventResponse("")
            } else {
                pingResponse
            }
        }
    }
}
