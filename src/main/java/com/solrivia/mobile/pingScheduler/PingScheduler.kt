/*
 * Starts, stops and clears a loop that reports IP addresses through the onIpUpdated callback.
 */
package com.solrivia.mobile.pingScheduler

interface PingScheduler {
    fun start(onIpUpdated: (String) -> Unit)
    fun stop()
    fun clear()
}
