package com.solrivia.ads.adapter.applovin;

import android.os.Handler;
import android.os.Looper;

/** Runs the adapter's work on the main thread. */
final class UIThread {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UIThread() {
    }

    /** Runs at once when called on the main thread, else posts to it. */
    static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
