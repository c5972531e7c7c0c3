/*
 * Describes a failed web call by an optional cause and optional message.
 */
package com.solrivia.credentials

data class WebServiceError(val exception : Throwable? = null, val message : String? = null)
