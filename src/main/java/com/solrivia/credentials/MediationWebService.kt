/*
 * Fetches credentials for a request as a raw string inside a WebServiceResult.
 */
package com.solrivia.credentials

interface MediationWebService {

    suspend fun getCredentialsRaw(
        request: CredentialsRequest,
    ): WebServiceResult<String>
}
