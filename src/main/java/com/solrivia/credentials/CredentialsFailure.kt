/*
 * Failure outcome of a credentials load, carrying a readable reason string.
 */
package com.solrivia.credentials

data class CredentialsFailure(
    val error: String,
) : CredentialsResult()
