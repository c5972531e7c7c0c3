package com.solrivia.mobile.views

import android.content.Context

/**
 * The full-screen container of an interstitial: the activity that shows the ad takes it as its content and adds the
 * creative (a web view, or a VideoView whose duration it reports) and the buttons to it.
 */
class InterstitialView(context: Context) : BaseAdView(context)
