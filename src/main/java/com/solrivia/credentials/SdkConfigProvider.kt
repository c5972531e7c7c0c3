/*
 * Suspending source of the mediation SDK configuration, whose result is nullable.
 */
package com.solrivia.credentials

interface SdkConfigProvider {
    suspend fun get(): MediationSdkConfig?
}
