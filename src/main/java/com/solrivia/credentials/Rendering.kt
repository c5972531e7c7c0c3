package com.solrivia.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the decoded JSON takes the matching DEFAULT constant, but an explicit JSON
 * null leaves the property null, so readers must handle null. With default encoding settings,
 * properties equal to their defaults are left out of the output.
 */
@Serializable
data class Rendering(
    @SerialName("click_on_close_frequency")
    val clickOnCloseFrequency: Double? = DEFAULT_CLICK_ON_CLOSE_FREQUENCY,
    @SerialName("sound_on")
    val soundOn: Boolean? = DEFAULT_SOUND_ON,
    @SerialName("interstitial_skip_delay")
    val interstitialSkipDelay: Int? = DEFAULT_INTERSTITIAL_SKIP_DELAY,
    @SerialName("rewarded_skip_delay")
    val rewardedSkipDelay: Int? = DEFAULT_REWARDED_SKIP_DELAY,
    @SerialName("cta")
    val cta: Boolean? = DEFAULT_CTA,
    @SerialName("close_delay")
    val closeDelay: Int? = DEFAULT_CLOSE_DELAY,
) {
    /**
     * These constants are compile-time values, so callers can reuse them directly as fallbacks.
     */
    companion object {
        const val DEFAULT_CLICK_ON_CLOSE_FREQUENCY: Double = 0.0
        const val DEFAULT_SOUND_ON: Boolean = false
        const val DEFAULT_INTERSTITIAL_SKIP_DELAY: Int = 6
        const val DEFAULT_REWARDED_SKIP_DELAY: Int = 30
        const val DEFAULT_CTA: Boolean = true
        const val DEFAULT_CLOSE_DELAY: Int = 1
    }
}
