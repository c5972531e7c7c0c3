// Stand-in for the com.nornelix SDK's logger: writes to the Android log, level first.
package com.nornelix.core;

import android.util.Log;

import com.nornelix.base.AlxLogLevel;

public final class AlxLog {
    public static void log(AlxLogLevel level, String tag, String message) {
        Log.i(tag, level + ": " + message);
    }

    public static void logError(AlxLogLevel level, String tag, String message) {
        Log.e(tag, level + ": " + message);
    }
}
