/*
 * Checks how the ping scheduler reports an address through DefaultPingService. A fake web service
 * answers from a map keyed by the flag of each call and records the flags in order. The scheduler
 * is started, the test waits for its report and then clears it, and the helper returns the
 * address, the flags asked for and the refresh time. A second test points the real HTTP client at
 * a socket that accepts but never replies, and stops the scheduler while the request is in flight.
 */
package com.solrivia.mobile.pingScheduler

import com.solrivia.TestSupport
import com.solrivia.credentials.WebServiceError
import com.solrivia.credentials.WebServiceFailure
import com.solrivia.credentials.WebServiceResult
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.di.NetworkModule
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolderImpl
import com.solrivia.mobile.pingWebService.PingEventWebService
import com.solrivia.mobile.pingWebService.PingEventWebServiceImpl
import com.solrivia.mobile.pingWebService.pingService.DefaultPingService
import com.solrivia.mobile.pingWebService.response.PingEventResponse
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ping fallback: an empty or failed first ping asks again with the flag set; both failing report "". */
@RunWith(RobolectricTestRunner::class)
class PingSchedulerImplTest {

    /**
     * Returns the reported address, the ipv4 flags in the order asked, and the last refresh time.
     */
    private fun ping(answers: Map<Boolean, WebServiceResult<PingEventResponse>>): Triple<String, List<Boolean>, Long?> {
        val asked = CopyOnWriteArrayList<Boolean>()
        val web = object : PingEventWebService {
            // getValue throws for a flag missing from the map; the flag is recorded only after its
            // answer is found.
            override suspend fun pingEvent(ipv4: Boolean) = answers.getValue(ipv4).also { asked += ipv4 }
        }
        val timestamp = LastRefreshIpTimestampHolderImpl()
        val scheduler = PingSchedulerImpl(DefaultPingService(web), timestamp)
        var ip: String? = null
        scheduler.start { ip = it }
        TestSupport.idleUntil { ip != null }
        // clear runs after the report, so each call builds and ends its own scheduler.
        scheduler.clear()
        return Triple(ip!!, asked, timestamp.lastRefreshMillis)
    }

    @Test
    fun emptyOrFailedPingFallsBack() {
        val failure = WebServiceFailure<PingEventResponse>(WebServiceError(message = "HTTP status: 500"))
        val v4 = WebServiceSuccess(PingEventResponse("203.0.113.7"))

        val (blankFirst, askedBlank, _) = ping(mapOf(false to WebServiceSuccess(PingEventResponse("")), true to v4))
        // A blank first answer leads to a second call with the flag set, and that call's address
        // is reported.
        assertEquals("203.0.113.7" to listOf(false, true), blankFirst to askedBlank)

        val (bothFailed, askedFailed, refreshed) = ping(mapOf(false to failure, true to failure))
        assertEquals("" to listOf(false, true), bothFailed to askedFailed)
        // Even when both calls fail and "" is reported, the refresh time is set.
        assertNotNull(refreshed)
    }

    // Stopped while its request is in flight, the round ends: no address and no refresh are reported.
    @Test
    fun stopDuringPingReportsNothing() {
        // A loopback socket on a free port with a backlog of one; it accepts the connection but
        // never answers.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            System.setProperty("solrivia.endpoint", "http://127.0.0.1:${silent.localPort}")
            val timestamp = LastRefreshIpTimestampHolderImpl()
            val web = PingEventWebServiceImpl(NetworkModule().providesHttpClient(Json))
            val scheduler = PingSchedulerImpl(DefaultPingService(web), timestamp)
            val reported = CopyOnWriteArrayList<String>()
            scheduler.start { reported += it }
            // accept returns once the request has connected, so stop runs while the request is in
            // flight.
            silent.accept().use {
                scheduler.stop()
                // Gives the scheduler half a second in which a late report would show.
                Thread.sleep(500)
            }
            // No address is reported and no refresh time is set.
            assertEquals(emptyList<String>() to null, reported to timestamp.lastRefreshMillis)
        }
    }
}
