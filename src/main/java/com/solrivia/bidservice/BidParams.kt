/*
 * Carries the inputs of one bid request and derives from its privacy settings whether device ID,
 * IP and geo data may be used, plus format checks for classifying it.
 */
package com.solrivia.bidservice

data class BidParams(
    val adFormats: List<AdFormat>,
    val isRewarded: Boolean = false,

    val adSize: AdSize? = null,
    val bidFloor: Double? = null,

    val impTagId: String? = null,
    val ip: String? = null,

    val appStoreUrl: String? = null,
    val privacyParams: PrivacyParams? = null,

    val testMode: Boolean? = null,
    val testCreativeId: Int? = null,
    val testGaid: String? = null,

    val userId: String? = null,

    val requestTimeoutMs: Long? = null,

    val age: Int? = null,
    val gender: String? = null,
    val interests: List<String>? = null
) {

    // Denied when GDPR is explicitly off, COPPA applies, or the US privacy string opts out of sale
    val ifaAllowed: Boolean by lazy {
        // With no privacyParams every test is false, so access is allowed; a usPrivacyString
        // shorter than three characters also allows, e.g. "1YNN" allows while "1NYN" denies.
        if (
            privacyParams?.subjectToGdpr == false
            ||
            privacyParams?.subjectToCoppa == true
            ||
            privacyParams?.usPrivacyString?.getOrNull(2) == 'Y'
        ) false else {
            true
        }
    }

    val ipAllowed: Boolean get() = ifaAllowed

    /**
     * All three flags resolve to the one lazily computed ifaAllowed value.
     */
    val geoAllowed: Boolean get() = ipAllowed

    /**
     * Formats overlap: INTERSTITIAL makes both isInterstitial and isBanner true, and VAST makes
     * both isInterstitial and isVideo true.
     */
    fun isInterstitial(): Boolean = adFormats.contains(AdFormat.VAST) || adFormats.contains(AdFormat.INTERSTITIAL)
    fun isBanner(): Boolean = adFormats.contains(AdFormat.BANNER) || adFormats.contains(AdFormat.INTERSTITIAL)
    fun isVideo(): Boolean = adFormats.contains(AdFormat.VAST)


}
