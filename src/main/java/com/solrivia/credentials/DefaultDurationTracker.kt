/*
 * Measures wall-clock milliseconds since markStartTime; getElapsedDuration returns null before
 * marking or after reset.
 */
package com.solrivia.credentials

internal class DefaultDurationTracker : DurationTracker {

    private var startTime: Long? = null

    /**
     * Calling again restarts the timing.
     */
    override fun markStartTime() {
        startTime = System.currentTimeMillis()
    }

    override fun getElapsedDuration(): Long? {
        return startTime?.let { safeStartTime ->
            System.currentTimeMillis() - safeStartTime
        }
    }

    override fun reset() {
        startTime = null
    }
}
