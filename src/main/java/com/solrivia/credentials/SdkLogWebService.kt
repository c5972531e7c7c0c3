/*
 * Sends a batch of SDK logs and returns a String-typed WebServiceResult.
 */
package com.solrivia.credentials

interface SdkLogWebService {
    suspend fun sendLogs(logs: List<SdkLog>): WebServiceResult<String>
}
