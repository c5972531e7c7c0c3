/*
 * Loads credentials from the mediation web service, with a cached copy as fallback.
 * loadCredentials sends the formats' names and a stored open date; a body that parses is saved
 * under one local key and returned. On a web failure that saved body is read back and parsed
 * instead.
 */
package com.solrivia.credentials

import android.content.Context
import java.util.Date

internal class DefaultCredentialsService(
    context: Context,
    private val mediationWebService: MediationWebService,
) : CredentialsService {

    /**
     * Keeps the application context rather than the one passed in, so storage calls do not depend
     * on the caller's lifetime.
     */
    private val context: Context = context.applicationContext

    override suspend fun loadCredentials(formats: Array<AdFormat>): CredentialsResult {
        val formatsStringList = formats.map { it.formatName }
        val request = CredentialsRequest(formatsStringList, getOpenDate())
        val webServiceResult = mediationWebService.getCredentialsRaw(request)
        return when (webServiceResult) {
            is WebServiceSuccess -> doOnSuccess(webServiceResult.response)
            is WebServiceFailure -> doOnError()
        }
    }

    private fun doOnSuccess(response: String): CredentialsResult {
        val credentialsResponse = CredentialsResponse.fromJsonString(response)
        // Only a body that parses is cached, so an invalid response never overwrites a good cached
        // copy.
        return if (credentialsResponse != null) {
            Utilities.saveStringLocalData(context, PROVIDER_PARAMS, response)
            CredentialsSuccess(credentialsResponse)
        } else {
            // An invalid body from a successful call does not fall back to the cache.
            CredentialsFailure("Response is not valid")
        }
    }

    private fun doOnError(): CredentialsResult {
        val responseFromCache = Utilities.readStringLocalData(context, PROVIDER_PARAMS)
        if (responseFromCache == null) {
            return CredentialsFailure("No params in cache")
        } else {
            val credentialsResponse = CredentialsResponse.fromJsonString(responseFromCache)
            return if (credentialsResponse != null) {
                CredentialsSuccess(credentialsResponse)
            } else {
                // A cached value that no longer parses reports the same message as an empty cache.
                CredentialsFailure("No params in cache")
            }
        }
    }

    private fun getOpenDate(): Date {
        return Utilities.getOrCreateOpenDate(context)
    }

    companion object {
        private const val PROVIDER_PARAMS = "providerParams"
    }
}
