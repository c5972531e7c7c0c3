/*
 * Contract for storing SDK logs and loading them back in batches bounded by a limit; each call
 * reports its outcome as a sealed success or failure type, and failures carry an error string.
 */
package com.solrivia.credentials

interface SdkLogDatabaseService {

    suspend fun save(logs: List<SdkLog>): SdkLogSaveResult

    suspend fun shiftExactly(limit: Int): SdkLogDataLoadResult

    sealed class SdkLogDataLoadResult

    data class SdkLogDataLoadSuccess(val logs: List<SdkLog>) : SdkLogDataLoadResult()

    data class SdkLogDataLoadFailure(val error: String) : SdkLogDataLoadResult()

    sealed class SdkLogSaveResult

    object SdkLogSaveSuccess : SdkLogSaveResult()

    data class SdkLogSaveFailure(val error: String) : SdkLogSaveResult()
}
