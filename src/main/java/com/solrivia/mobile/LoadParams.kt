/*
 * Holds the optional settings for one load, all defaulting to null; the nested privacy settings
 * are mapped onto the bid service's PrivacyParams type by toRequestPrivacyParams.
 */
package com.solrivia.mobile

import com.solrivia.bidservice.PrivacyParams as RequestPrivacyParams

data class LoadParams(
    val bidFloor: Double? = null,
    val placementName: String? = null,
    val testMode: Boolean? = null,
    val testCreativeId: Int? = null,
    val testGaid: String? = null,
    val userId: String? = null,
    val privacyParams: PrivacyParams? = null,
    val age: Int? = null,
    val gender: String? = null,
    val interests: List<String>? = null,
) {
    /**
     * coppaEnabled defaults to false, while both subject flags stay null until set, and all three
     * are copied unchanged.
     */
    data class PrivacyParams(
        val coppaEnabled: Boolean = false,
        val subjectToGdpr: Boolean? = null,
        val subjectToCoppa: Boolean? = null,
    ) {
        /**
         * subjectToGdpr is passed on as subjectToGdpr, and coppaEnabled is passed by position.
         */
        internal fun toRequestPrivacyParams() = RequestPrivacyParams(
            coppaEnabled,
            subjectToGdpr = subjectToGdpr,
            subjectToCoppa = subjectToCoppa,
        )
    }
}
