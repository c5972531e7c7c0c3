package com.solrivia.mobile.legacy.rendering.views.webview.mraid;

import android.view.View;
import android.view.ViewGroup;

public final class Views {

    private Views() {
    }

    /** Takes the view out of the layout that holds it, if any. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
