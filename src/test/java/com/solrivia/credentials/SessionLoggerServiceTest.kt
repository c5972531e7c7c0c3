package com.solrivia.credentials

import com.solrivia.TestSupport
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SessionLoggerService: a pause up to five minutes continues the session, a longer one logs its time. */
@RunWith(RobolectricTestRunner::class)
class SessionLoggerServiceTest {

    @Test
    fun sessionTimeIsLoggedAfterAPauseOverFiveMinutes() {
        val queued = CopyOnWriteArrayList<SdkLog>()
        val database = object : SdkLogDatabaseService {
            override suspend fun save(logs: List<SdkLog>) = SdkLogDatabaseService.SdkLogSaveSuccess.also { queued += logs }
            override suspend fun shiftExactly(limit: Int) = SdkLogDatabaseService.SdkLogDataLoadFailure("kept")
        }
        val web = object : SdkLogWebService {
            override suspend fun sendLogs(logs: List<SdkLog>): WebServiceResult<String> = error("not uploaded")
        }
        val sessions = SessionLoggerService(LogService(web, database))
        // The clock can't be moved, so the recorded times are moved back instead.
        fun back(field: String, minutes: Long) = SessionLoggerService::class.java.getDeclaredField(field).run {
            isAccessible = true
            setLong(sessions, getLong(sessions) - minutes * 60_000)
        }

        sessions.resumeSession()
        sessions.pauseSession()
        back("resumeTime", 10); back("pauseTime", 4) // played 6 minutes, paused 4
        sessions.resumeSession()
        sessions.pauseSession()
        back("resumeTime", 7); back("pauseTime", 7) // paused 7 minutes
        sessions.resumeSession()

        TestSupport.idleUntil { queued.isNotEmpty() }
        // One log, for the 6 minutes played: the short pause neither logged nor counted.
        val log = queued.single()
        assertEquals(EventNames.SESSION.value, log.eventName)
        assertEquals(360L, log.sessionTime)
    }
}
