/*
 * Tracks session length from pauseSession and resumeSession calls, using epoch milliseconds with
 * -1 meaning unset. When a resume follows a pause of up to five minutes, the start time moves
 * forward; after a longer pause, the finished session goes to LogService and a new one starts.
 */
package com.solrivia.credentials

import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionLoggerService @Inject constructor(
    private val logService: LogService
) {
    private var resumeTime: Long = -1
    private var pauseTime: Long = -1

    fun resumeSession() {
        checkNeedLogSessionTime()
        pauseTime = -1
    }

    fun pauseSession() {
        pauseTime = Date().time
    }

    private val sessionTimeSec: Long
        get() = when {
            resumeTime == -1L -> 0
            pauseTime == -1L -> (Date().time - resumeTime) / MILLISECONDS_TO_SECONDS
            else -> (pauseTime - resumeTime) / MILLISECONDS_TO_SECONDS
        }

    private fun checkNeedLogSessionTime() {
        val currentLoggingTime = Date().time

        val hasResumeTime = resumeTime != -1L
        val hasPauseTime = pauseTime != -1L
        val pauseDurationMs = if (hasPauseTime) currentLoggingTime - pauseTime else 0

        when {
            // For example, a 120000 ms pause is under the 300000 ms threshold, so the start moves
            // 120000 ms later and the idle time is excluded.
            hasResumeTime && hasPauseTime && pauseDurationMs <= SESSION_PAUSE_THRESHOLD_MS -> {
                resumeTime += pauseDurationMs
            }

            // sessionTimeSec is read before resumeTime is reset, and it ends at pauseTime, so the
            // long idle gap is not counted.
            hasResumeTime && hasPauseTime -> {
                logService.send(SdkLog.sessionLog(sessionTimeSec))
                resumeTime = Date().time
            }

            !hasResumeTime -> {
                resumeTime = Date().time
            }
        }
    }

    companion object {
        private const val MILLISECONDS_TO_SECONDS: Long = 1000
        private const val SESSION_PAUSE_THRESHOLD_MS: Long = 5 * 60000
    }
}
