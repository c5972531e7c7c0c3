package com.solrivia.mobile.legacy.rendering.views.interstitial;

import android.graphics.Color;
import android.view.Gravity;

import com.solrivia.credentials.Rendering;

/** How a full-screen ad is shown; the ad sets them from its credentials' Rendering, whose defaults they start with. */
public class InterstitialDisplayProperties {

    public boolean isSoundButtonVisible = true;
    public boolean isMuted = !Rendering.DEFAULT_SOUND_ON;
    /** The color behind the creative. */
    public int backgroundColor = Color.BLACK;
    /** Seconds before the skip or close button of a video shows. */
    public int skipDelay = Rendering.DEFAULT_INTERSTITIAL_SKIP_DELAY;
    /** The share of impressions, 0 to 1, whose first close tap opens the store instead. */
    public double clickOnCloseFrequency = Rendering.DEFAULT_CLICK_ON_CLOSE_FREQUENCY;
    /** Where the close and skip buttons sit, as a Gravity. */
    public int closeButtonPosition = Gravity.TOP | Gravity.END;
}
