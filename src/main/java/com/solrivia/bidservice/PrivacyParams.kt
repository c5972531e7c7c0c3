/*
 * Bundles privacy signals; every field has a default, so unset values leave coppaEnabled false and
 * all others null.
 */
package com.solrivia.bidservice

data class PrivacyParams(
    val coppaEnabled: Boolean = false,
    val subjectToGdpr: Boolean? = null,
    val usPrivacyString: String? = null,
    val subjectToCoppa: Boolean? = null,
    val gppString: String? = null,
    val gppSid: List<Int>? = null,
    val userConsentString: String? = null,
)
