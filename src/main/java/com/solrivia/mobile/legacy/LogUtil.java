/*
 * Writes debug and error messages to android.util.Log. The one-argument forms use the shared tag
 * "Solrivia"; the others take the caller's tag.
 */
package com.solrivia.mobile.legacy;

import android.util.Log;

/** Logging of the SDK, written to android.util.Log. */
public final class LogUtil {

    private static final String TAG = "Solrivia";

    /**
     * Private, so the class only offers its static methods.
     */
    private LogUtil() {
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
