/*
 * Timing contract: mark a start, read the elapsed time (nullable), reset.
 */
package com.solrivia.credentials

interface DurationTracker {
    fun markStartTime()
    fun getElapsedDuration(): Long?
    fun reset()
}
