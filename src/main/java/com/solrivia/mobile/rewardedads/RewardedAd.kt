package com.solrivia.mobile.rewardedads

import android.content.Context
import com.solrivia.mobile.interstitialads.BaseInterstitialAd

/**
 * A full-screen rewarded ad: its video shows a countdown, and the reward is earned when it has played to its end.
 */
class RewardedAd(context: Context) : BaseInterstitialAd(context, rewarded = true) {

    /** Called when the reward is earned. */
    var onRewarded: (() -> Unit)? = null

    override fun onVideoCompleted() {
        onRewarded?.invoke()
    }
}
