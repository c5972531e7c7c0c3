/*
 * Tears down SDK state in one call: it empties the log service, the held bid-success logs and the
 * scheduled pings, then destroys the JS library manager tied to the context.
 */
package com.solrivia.di

import android.content.Context
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.rendering.sdk.JSLibraryManager
import com.solrivia.mobile.logservice.LogService
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import com.solrivia.mobile.pingScheduler.PingScheduler
import javax.inject.Inject

class CleanupManager @Inject constructor(
    private val context: Context,

    private val logService: LogService,
    private val bidSuccessLogHolder: BidSuccessLogHolder,
    private val pingScheduler: PingScheduler,

)  {

    fun cleanup() {
        // The first exception skips every later step, and it is logged and printed, not rethrown.
        try {
            logService.cleanup()
            bidSuccessLogHolder.clear()
            pingScheduler.clear()

            JSLibraryManager.getInstance(context).destroy()

        } catch (e: Exception) {
            LogUtil.error("CleanupManager error: ${e.message}")
            e.printStackTrace()
        }
    }

}
