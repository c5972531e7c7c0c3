package com.solrivia.mobile.legacy.rendering.mraid.methods.others;

import android.content.pm.ActivityInfo;

/** The orientations an MRAID creative can force on its interstitial. */
public final class OrientationManager {

    private OrientationManager() {
    }

    public enum ForcedOrientation {
        portrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
        landscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
        none(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        private final int activityInfoOrientation;

        ForcedOrientation(int activityInfoOrientation) {
            this.activityInfoOrientation = activityInfoOrientation;
        }

        /** The ActivityInfo.SCREEN_ORIENTATION_* value that applies this orientation. */
        public int getActivityInfoOrientation() {
            return activityInfoOrientation;
        }
    }
}
