package com.solrivia.mobile.legacy.rendering.mraid.handler;

import android.webkit.ValueCallback;

/** Receives the JSON of an MRAID properties object that a script evaluation returns. */
public class FetchPropertiesHandler implements ValueCallback<String> {

    public interface FetchPropertyCallback {
        void onResult(String result);

        void onError(Throwable e);
    }

    private final FetchPropertyCallback callback;

    public FetchPropertiesHandler(FetchPropertyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        // A script that failed or found no mraid object evaluates to null.
        if (value == null || value.isEmpty() || "null".equals(value)) {
            callback.onError(new IllegalStateException("The creative returned no properties"));
        } else {
            callback.onResult(value);
        }
    }
}
