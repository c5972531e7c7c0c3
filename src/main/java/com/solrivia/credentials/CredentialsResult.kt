/*
 * Sealed parent of CredentialsSuccess and CredentialsFailure, so a when over results can be
 * exhaustive.
 */
package com.solrivia.credentials

sealed class CredentialsResult
