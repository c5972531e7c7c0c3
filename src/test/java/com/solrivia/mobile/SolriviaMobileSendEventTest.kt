/*
 * Drives sendEvent against the local backend. The first event is posted without a session id, and
 * its reply is cached in local data under eventServiceParams. The next event carries the cached
 * session id and token, and both events are queued as SDK logs. Once the backend is stopped, the
 * event service returns the last cached reply instead. Each step depends on the cache that the
 * step before it left.
 */
package com.solrivia.mobile

import com.solrivia.TestSupport
import com.solrivia.credentials.Utilities
import com.solrivia.mobile.eventService.response.SendEventResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** sendEvent, and the cached event reply served when the events endpoint fails. */
@RunWith(RobolectricTestRunner::class)
class SolriviaMobileSendEventTest {

    @Test
    fun sendEventPostsTheEventAndCachesTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val backend = initSdk()
        // The !! throws while nothing is stored under that key, so this is read only after a reply
        // could have been cached.
        fun cached() = SendEventResponse.fromJsonString(Utilities.readStringLocalData(app, "eventServiceParams")!!)
        fun posted(n: Int): JsonObject {
            // n is 1-based: it waits for at least n posts to the event path and returns the n-th.
            TestSupport.idleUntil { backend.requests.count { it.path == "/sdk" } >= n }
            return Json.parseToJsonElement(backend.requests.filter { it.path == "/sdk" }[n - 1].body).jsonObject
        }

        SolriviaMobile.sendEvent("level_up", mapOf("level" to 3))
        val first = posted(1)
        assertEquals("level_up", first["event_name"]!!.jsonPrimitive.content)
        assertEquals("3", first["params"]!!.jsonObject["level"]!!.jsonPrimitive.content)
        assertEquals(app.packageName, first["bundle"]!!.jsonPrimitive.content)
        // No reply has been cached before the first event, so it carries no session.
        assertNull(first["session_id"])
        TestSupport.idleUntil { cached()?.token != null }
        val session = cached()!!

        // The next event carries the session id and token from the cached reply.
        SolriviaMobile.sendEvent("purchase")
        val second = posted(2)
        assertEquals(session.sessionId, second["session_id"]!!.jsonPrimitive.content)
        assertEquals(session.token, second["token"]!!.jsonPrimitive.content)
        // Waits until the purchase reply has replaced the cache, so that latest below is that
        // newer reply.
        TestSupport.idleUntil { cached() != session }
        TestSupport.idleUntil { queuedLogs(app).map { it.eventName }.containsAll(listOf("level_up", "purchase")) }

        // With the endpoint down, the last cached reply is served.
        val latest = cached()
        backend.stop()
        // Calls the event service directly with the backend stopped, and expects the cached reply
        // rather than an error.
        assertEquals(latest, awaitOnIo { Initialization.solriviaMobileComponent!!.eventService().sendEvent("offline") })
    }
}
