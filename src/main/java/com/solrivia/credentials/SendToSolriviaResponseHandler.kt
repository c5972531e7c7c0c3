/*
 * Implements the response handler by logging under the SendToSolrivia tag: the status code at
 * debug on a response, the message or exception message at error otherwise; responseTime is
 * ignored.
 */
package com.solrivia.credentials

import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.rendering.networking.BaseNetworkTask
import com.solrivia.mobile.legacy.rendering.networking.ResponseHandler

/**
 * Logs the outcome of a copy of the logs posted through ServerConnection.fireSolriviaEvent.
 */
internal class SendToSolriviaResponseHandler : ResponseHandler {

    override fun onResponse(response: BaseNetworkTask.GetUrlResult) {
        LogUtil.debug(TAG, "Logs sent: status ${response.statusCode}")
    }

    override fun onError(msg: String, responseTime: Long) {
        LogUtil.error(TAG, "Logs not sent: $msg")
    }

    /**
     * With no exception message, the line ends in "null".
     */
    override fun onErrorWithException(e: Exception, responseTime: Long) {
        LogUtil.error(TAG, "Logs not sent: ${e.message}")
    }

    private companion object {
        const val TAG = "SendToSolrivia"
    }
}
