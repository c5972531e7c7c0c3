/*
 * Loads credentials for the given ad formats, suspending until a success or failure is ready.
 */
package com.solrivia.credentials

interface CredentialsService {
    suspend fun loadCredentials(formats: Array<AdFormat>): CredentialsResult
}
