package com.solrivia.mobile.interstitialads

import android.content.Context

/**
 * A full-screen interstitial ad (HTML or VAST).
 */
class InterstitialAd(context: Context) : BaseInterstitialAd(context, rewarded = false)
