package com.solrivia.mobile.interstitialads

/**
 * The result of an interstitial or rewarded load: [InterstitialLoadSuccess] or
 * [InterstitialLoadFailure].
 */
sealed class InterstitialLoadResult
