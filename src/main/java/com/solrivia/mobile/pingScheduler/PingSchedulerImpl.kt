/*
 * Runs one background coroutine that pings at once and then every 20 minutes, takes the returned
 * IP, updates the refresh timestamp and passes the IP to the callback given to start. A call to
 * start while a job exists is ignored. Stop cancels the job so that start can launch again, and
 * clear also cancels the scope. A failed attempt is logged and the loop waits for the next period.
 */
package com.solrivia.mobile.pingScheduler

import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.pingWebService.pingService.PingService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PingSchedulerImpl @Inject constructor(
    private val pingService: PingService,
    private val lastRefreshIpTimestampHolder: LastRefreshIpTimestampHolder
) : PingScheduler {

    private var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private companion object {
        const val PERIOD_MS = 20L * 60L * 1000L // 20 минут
    }

    override fun start(onIpUpdated: (String) -> Unit) {
        // Only one loop runs at a time, and the callback from a repeated call is dropped.
        if (job != null) return
        job = scope.launch {
            while (isActive) {
                try {
                    // If this address is null or empty and the second request also returns a null
                    // ip, the callback receives an empty string.
                    val ipv6Response = pingService.pingEvent(false)
                    // При пустом адресе повторяем запрос с флагом true
                    val ip = ipv6Response.ip.takeUnless { it.isNullOrEmpty() } ?: run {
                        val ipv4Response = pingService.pingEvent(true)
                        ipv4Response.ip ?: ""
                    }
                    // The timestamp and the callback run only after a ping returns without
                    // throwing.
                    lastRefreshIpTimestampHolder.update()
                    onIpUpdated(ip)
                } catch (e: CancellationException) { LogUtil.debug("PingScheduler", "Ping scheduler stopped: ${e.message ?: ""}") } catch (e: Exception) {
                    LogUtil.debug("PingScheduler", "Ping attempt: ${e.message ?: ""}")
                }
                delay(PERIOD_MS)
            }
        }
    }

    override fun stop() {
        job?.cancel()
        // Cleared at once, so a following start launches a new loop even while the old one is
        // still winding down.
        job = null
    }

    override fun clear() {
        stop()
        scope.cancel()
    }
}
