/*
 * Runs the SDK log pipeline against the local test backend and the SQLite queue that RotatorModule
 * provides. The first test queues four logs and sends a fifth through LogService. It then checks
 * that all five go out in one PUT to the stat endpoint, that a flattened copy goes to the log
 * endpoint, and that a LoggingUtils network event is posted on its own. The second test checks
 * that a batch whose upload fails goes back into the queue. The third checks that the queue keeps
 * the newest 500 rows and shifts all or nothing.
 */
package com.solrivia.credentials

import com.solrivia.TestSupport
import com.solrivia.credentials.SdkLogDatabaseService.SdkLogDataLoadFailure
import com.solrivia.credentials.SdkLogDatabaseService.SdkLogDataLoadSuccess
import com.solrivia.credentials.di.RotatorModule
import com.solrivia.di.DaggerSolriviaMobileComponent
import com.solrivia.di.NetworkModule
import com.solrivia.mobile.awaitOnIo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SDK logs: sending, and the log queue's rules. */
@RunWith(RobolectricTestRunner::class)
class LogServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built by the same provider the SDK uses, so the tests read and write the real queue rather
     * than a fake.
     */
    private val database = RotatorModule().providesSdkLogDatabaseService(app)
    /**
     * Each log's event name and error code come from its index: logs(5..5) gives one log named e5
     * with error code 5, which the legacy copy later shows as error_code 5.
     */
    private fun logs(range: IntRange) = range.map { SdkLog(eventName = "e$it", error = SdkLog.Error(it, "text $it")) }
    /**
     * Returns one list per request to path, in arrival order, with each body parsed as a JSON
     * array of objects; jsonArray throws on any other body shape.
     */
    private fun bodies(backend: com.solrivia.backend.BackendServer, path: String) =
        backend.requests.filter { it.path == path }.map { Json.parseToJsonElement(it.body).jsonArray.map { e -> e.jsonObject } }

    @Test
    fun sdkLogsUploadFiveAtATimeWithACopyAndLogEventsGoOut() {
        val backend = TestSupport.startBackend()
        val module = RotatorModule()
        val http = NetworkModule().run { providesHttpClient(providesJson()) }
        val logService = LogService(module.providesSdkLogWebService(http, module.providesSdkConfigProvider(app, SdkPlugin.ANDROID)), database)

        // Four logs are queued first, so the fifth from send makes a batch of five, and the single
        // stat request must carry e1 to e5 in order.
        awaitOnIo { database.save(logs(1..4)) }
        logService.send(logs(5..5).single())
        // Waits for both endpoints, since the two uploads may arrive in either order.
        TestSupport.idleUntil { backend.requests.any { it.path == "/sdk/v4/stat" } && backend.requests.any { it.path == "/sdk/v4/log" } }
        val stat = backend.requests.single { it.path == "/sdk/v4/stat" }
        assertEquals("PUT", stat.method)
        assertTrue(stat.query!!, "platform=android" in stat.query!! && "bundle=${app.packageName}" in stat.query!!)
        assertEquals((1..5).map { "e$it" }, bodies(backend, "/sdk/v4/stat").single().map { it["event_name"]!!.jsonPrimitive.content })
        // The legacy copy flattens the error to its code and marks each log.
        val copy = bodies(backend, "/sdk/v4/log").single()
        assertEquals(5, copy.size)
        // copy[4] is e5, the log that was sent directly.
        assertEquals(listOf("sdklog", "android", "5"), listOf("type", "os", "error_code").map { copy[4][it]!!.jsonPrimitive.content })
        assertNull(copy[4]["error"])
        // Both uploads took the batch, so not even one row is left to shift.
        assertTrue(awaitOnIo { database.shiftExactly(1) } is SdkLogDataLoadFailure)

        // logservice.LogService: a LogEvent from LoggingUtils posted as a one-element array.
        DaggerSolriviaMobileComponent.factory().create(app, SdkPlugin.ANDROID).loggingUtils()
            .sendNetworkRequestLog("https://cdn.example/a.js", 404, 120)
        // The network event makes a second request to the log endpoint; the first one holds the
        // copy of the batch.
        TestSupport.idleUntil { bodies(backend, "/sdk/v4/log").size == 2 }
        val event = bodies(backend, "/sdk/v4/log")[1].single()
        assertEquals(listOf("network_request", "404", "120", "https://cdn.example/a.js"),
            listOf("type", "status", "duration", "url").map { event[it]!!.jsonPrimitive.content })
    }

    @Test
    fun failedUploadIsQueuedAgain() {
        val tried = CopyOnWriteArrayList<List<SdkLog>>()
        val failing = object : SdkLogWebService {
            override suspend fun sendLogs(logs: List<SdkLog>): WebServiceResult<String> {
                tried += logs
                return WebServiceFailure(WebServiceError(message = "down"))
            }
        }
        val sent = logs(1..5)
        awaitOnIo { database.save(sent.take(4)) }
        LogService(failing, database).send(sent.last())
        TestSupport.idleUntil { tried.isNotEmpty() }
        // The batch was taken off the queue before the upload, so five rows again mean it came back.
        var back: SdkLogDatabaseService.SdkLogDataLoadResult? = null
        // shiftExactly(5) succeeds only once all five rows are back. back keeps the result of the
        // shift that succeeded, so the assertions can compare its rows to what was tried.
        TestSupport.idleUntil { runBlocking { database.shiftExactly(5) }.also { back = it } is SdkLogDataLoadSuccess }
        assertEquals(sent, tried.single())
        assertEquals(tried.single(), (back as SdkLogDataLoadSuccess).logs)
    }

    @Test
    fun queueKeepsTheNewest500AndShiftsExactly() {
        // sessionTime runs from 1 to 520, which makes the surviving rows easy to identify.
        awaitOnIo { database.save((1..520).map { SdkLog(sessionTime = it.toLong()) }) }
        // Fewer rows than asked for: nothing is taken.
        assertTrue(awaitOnIo { database.shiftExactly(501) } is SdkLogDataLoadFailure)
        val kept = awaitOnIo { database.shiftExactly(500) } as SdkLogDataLoadSuccess
        // 520 saved and 500 kept: the oldest 20, with times 1 to 20, were dropped, and order is
        // oldest first.
        assertEquals((21..520L).toList(), kept.logs.map { it.sessionTime })
        assertTrue(awaitOnIo { database.shiftExactly(1) } is SdkLogDataLoadFailure)
    }
}
