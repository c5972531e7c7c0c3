/*
 * Lists the ad formats as enum constants, including a NONE value.
 */
package com.solrivia.bidservice

enum class AdFormat {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    VAST,
    REWARDED,
    NONE
}
