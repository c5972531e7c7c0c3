package com.solrivia.credentials

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Queues sdk logs in [SdkLogDatabaseService] and uploads them through [SdkLogWebService].
 */
@Singleton
class LogService @Inject constructor(
    private val sdkLogWebService: SdkLogWebService,
    private val sdkLogDatabaseService: SdkLogDatabaseService,
) {
    /**
     * Database and network calls run on the IO dispatcher, off the caller's thread; send returns
     * before they finish.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * [send] saves the sdk log or error to the queue and tries to upload queued logs;
     * if saving fails, the log is uploaded directly.
     *
     * @param [sdkLog] your sdk log or error
     */
    fun send(sdkLog: SdkLog) {
        // Wrapped once so the same list feeds save or upload.
        val logs = listOf(sdkLog)
        coroutineScope.launch {
            when (sdkLogDatabaseService.save(logs)) {
                is SdkLogDatabaseService.SdkLogSaveSuccess -> {
                    Log.d("LogService", "Log was added to queue")
                    tryResendRequest()
                }
                is SdkLogDatabaseService.SdkLogSaveFailure -> {
                    Log.d("LogService", "Log upload start")
                    upload(logs)
                }
            }
        }
    }

    /**
     * Keeps a second resend from starting while one runs; atomic so two IO threads cannot both
     * claim it.
     */
    private val isRetryInProgress = AtomicBoolean(false)

    private suspend fun upload(logs: List<SdkLog>) {
        when (sdkLogWebService.sendLogs(logs)) {
            is WebServiceSuccess -> {
                isRetryInProgress.set(false)
            }
            is WebServiceFailure -> {
                isRetryInProgress.set(false)
                // A failed upload puts the logs back in the queue for a later resend.
                sdkLogDatabaseService.save(logs)
            }
        }
    }

    /**
     * Takes up to [LIMIT_TO_SEND] queued logs from the database and uploads them,
     * unless a retry is already in progress.
     */
    private suspend fun tryResendRequest() {
        if (!isRetryInProgress.compareAndSet(false, true)) return

        // Each successful save starts only one batch, so queued logs beyond it wait for later
        // calls to send.
        when (val loadResult = sdkLogDatabaseService.shiftExactly(LIMIT_TO_SEND)) {
            is SdkLogDatabaseService.SdkLogDataLoadSuccess -> {
                upload(loadResult.logs)
            }
            is SdkLogDatabaseService.SdkLogDataLoadFailure -> {
                // Clear the flag here too, or no later send could resend.
                isRetryInProgress.set(false)
                Log.e("LogService", "Log: ${loadResult.error}")
            }
        }
    }

    companion object {
        const val LIMIT_TO_SEND = 5

        @Suppress(names = ["unused"])
        const val ERROR_CREDENTIALS_NOT_LOADED = 72419
        const val ERROR_PROVIDER_CACHING_NOT_STARTED = 72411
        const val ERROR_PROVIDER_CACHING_NOT_FINISHED = 72412
        const val ERROR_PROVIDER_CACHING_TIMED_OUT = 72413
        const val ERROR_PROVIDER_EMPTY_QUEUE = 72416
        const val ERROR_PROVIDER_NOT_INITIALIZED = 72418
        const val ERROR_PROVIDER_NOT_SHOWN = 72414
        const val ERROR_PROVIDER_INTERNAL = 72415
        const val ERROR_SDK_NOT_STARTED = 72417
        const val PSEUDOERROR_BANNER_LOAD = 92785
        const val PSEUDOERROR_BANNER_FAILED_TO_LOAD = 92786
        const val ERROR_SDK_SESSION = 73628
    }

}
