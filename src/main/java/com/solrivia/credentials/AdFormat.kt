/*
 * Maps each ad format to the string sent as its format parameter; REWARDED sends "reward".
 */
package com.solrivia.credentials

enum class AdFormat(val formatName: String) {
    INTERSTITIAL("interstitial"),
    IMAGE("image"),
    VIDEO("video"),
    REWARDED("reward"),
    NATIVE("native"),
    BANNER("banner"),
    AUDIO("audio"),
}
