/*
 * Starts the rendering layer in order on the calling thread: it prepares the managers with the
 * application context, fills in a user agent when none is set, and loads the MRAID script. Any
 * exception stops the sequence, is logged and makes the result false. The result is then posted to
 * the main looper for the listener.
 */
package com.solrivia.mobile.legacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.solrivia.mobile.legacy.rendering.sdk.JSLibraryManager;
import com.solrivia.mobile.legacy.rendering.sdk.ManagersResolver;
import com.solrivia.mobile.legacy.rendering.utils.helpers.AppInfoManager;

/** Start-up of the rendering layer. */
public final class SolriviaMobile {

    private static final String TAG = "SolriviaMobile";

    private SolriviaMobile() {
    }

    /**
     * Prepares the managers, the web view user agent and the JS library, then calls listener once on the main thread,
     * with false when a step failed.
     */
    public static void initializeSdk(Context context, InitializationListener listener) {
        boolean success = true;
        try {
            Context appContext = context.getApplicationContext();
            ManagersResolver.getInstance().prepare(appContext);
            String userAgent = AppInfoManager.getUserAgent();
            // A stored user agent is kept. Otherwise the WebView default is tried, and the
            // http.agent system property is used if that call throws.
            if (userAgent == null || userAgent.isEmpty()) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(appContext);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
                AppInfoManager.setUserAgent(userAgent);
            }
            // The script's value is discarded; the call runs only so the manager loads it during
            // start-up.
            JSLibraryManager.getInstance(appContext).getMRAIDScript();
        } catch (Exception e) {
            LogUtil.error(TAG, "initializeSdk failed: " + e.getMessage());
            success = false;
        }
        // A final copy, because the posted lambda can only capture an effectively final variable.
        boolean result = success;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(result));
    }

    public interface InitializationListener {
        void onInitialized(boolean success);
    }
}
