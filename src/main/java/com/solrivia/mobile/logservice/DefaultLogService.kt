package com.solrivia.mobile.logservice

import com.solrivia.credentials.SendToSolriviaResponseHandler
import com.solrivia.mobile.legacy.rendering.networking.tracking.ServerConnection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Sends each event off the caller's thread as a one-element JSON array, through the same legacy
 * path as the copy of the SDK logs.
 */
class DefaultLogService @Inject constructor(
    private val json: Json,
) : LogService {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun send(logEvent: LogEvent) {
        scope.launch {
            ServerConnection.fireSolriviaEvent(json.encodeToString(listOf(logEvent)), SendToSolriviaResponseHandler())
        }
    }

    /**
     * Drops the events not yet handed to the connection; later sends still work.
     */
    override fun cleanup() {
        scope.coroutineContext.cancelChildren()
    }
}
