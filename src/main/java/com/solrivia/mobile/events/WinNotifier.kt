/*
 * Sends one request to the winning bid's notice URL after putting the price into it, and only logs
 * the outcome.
 */
package com.solrivia.mobile.events

import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse
import com.solrivia.mobile.legacy.rendering.networking.BaseNetworkTask
import com.solrivia.mobile.legacy.rendering.networking.DisplayNotifier
import com.solrivia.mobile.legacy.rendering.networking.ResponseHandler
import com.solrivia.mobile.legacy.rendering.networking.tracking.ServerConnection

/**
 * Fires the win notice (nurl) of the winning bid.
 */
class WinNotifier {

    /**
     * Does nothing when the bid has no nurl; the outcome is only logged.
     */
    fun notifyWin(response: BidResponse) {
        // A null or empty nurl returns before any request is made, so nothing is logged either.
        val nurl = response.nurl?.takeIf { it.isNotEmpty() } ?: return
        // The price goes in as Double.toString text, so a price of 1.25 becomes "1.25".
        val url = DisplayNotifier(nurl).substituteMacros(nurl, response.price.toString())
        // None of the three callbacks checks the status code, so an error status is still logged
        // at debug level as a response.
        ServerConnection.fireWithResult(url, object : ResponseHandler {
            override fun onResponse(response: BaseNetworkTask.GetUrlResult) {
                LogUtil.debug(TAG, "Win notice $url: status ${response.statusCode}")
            }

            override fun onError(msg: String, responseTime: Long) {
                LogUtil.error(TAG, "Win notice $url failed: $msg")
            }

            override fun onErrorWithException(e: Exception, responseTime: Long) {
                LogUtil.error(TAG, "Win notice $url failed: ${e.message}")
            }
        })
    }

    private companion object {
        const val TAG = "WinNotifier"
    }
}
