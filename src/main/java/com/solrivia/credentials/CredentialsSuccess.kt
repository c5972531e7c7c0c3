/*
 * Success outcome of a credentials load, wrapping the parsed CredentialsResponse.
 */
package com.solrivia.credentials

data class CredentialsSuccess(
    val credentialsResponse: CredentialsResponse,
) : CredentialsResult()
