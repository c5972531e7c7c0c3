/*
 * Process-wide mutable slot for the last credentials response, null until assigned.
 */
package com.solrivia.mobile.credentialsHolder

import com.solrivia.credentials.CredentialsResponse

object CredentialsHolder {
    var credentialsResponse: CredentialsResponse? = null
}
