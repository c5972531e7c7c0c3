/*
 * Contract for sending log events and releasing resources, which may throw IOException.
 */
package com.solrivia.mobile.logservice

import java.io.IOException

interface LogService {

    fun send(logEvent: LogEvent)

    @Throws(IOException::class)
    fun cleanup()
}
