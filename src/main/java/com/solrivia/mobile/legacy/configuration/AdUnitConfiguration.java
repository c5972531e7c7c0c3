package com.solrivia.mobile.legacy.configuration;

import java.util.concurrent.atomic.AtomicInteger;

/** What the rendering layer knows about the ad unit it shows: its kind and the id its local broadcasts carry. */
public class AdUnitConfiguration {

    private static final AtomicInteger NEXT_BROADCAST_ID = new AtomicInteger(1);

    private final int broadcastId = NEXT_BROADCAST_ID.getAndIncrement();
    private final boolean interstitial;
    private final boolean rewarded;

    private AdUnitConfiguration(boolean interstitial, boolean rewarded) {
        this.interstitial = interstitial;
        this.rewarded = rewarded;
    }

    public static AdUnitConfiguration createBannerAdUnitConfiguration() {
        return new AdUnitConfiguration(false, false);
    }

    public static AdUnitConfiguration createInterstitialAdUnitConfiguration() {
        return new AdUnitConfiguration(true, false);
    }

    public static AdUnitConfiguration createRewardedAdUnitConfiguration() {
        return new AdUnitConfiguration(true, true);
    }

    /** Identifies this ad unit's local broadcasts, so receivers only get the actions of their own ad. */
    public int getBroadcastId() {
        return broadcastId;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
