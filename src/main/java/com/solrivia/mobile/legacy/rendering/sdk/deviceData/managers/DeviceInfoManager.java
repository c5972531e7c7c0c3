package com.solrivia.mobile.legacy.rendering.sdk.deviceData.managers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

/** Answers questions about the device's screen orientation. */
public class DeviceInfoManager {

    private final Context context;

    public DeviceInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The current orientation, one of Configuration.ORIENTATION_PORTRAIT, _LANDSCAPE or _UNDEFINED. */
    public int getDeviceOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /** Whether the activity asked for a fixed orientation, so the sensor cannot rotate it. */
    public boolean isActivityOrientationLocked(Activity activity) {
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                return true;
            default:
                return false;
        }
    }
}
