// Stand-in for the com.nornelix SDK's measurement helper over its OM SDK build: it keeps a record of
// the ad session (its web view, ad view, start, impressions and friendly obstructions) instead of
// measuring.
package com.nornelix.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.algorixco.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;

public class OmAdSafe {
    public static final class Obstruction {
        public final View view;
        public final FriendlyObstructionPurpose purpose;
        public final String reason;

        Obstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
            this.view = view;
            this.purpose = purpose;
            this.reason = reason;
        }
    }

    public WebView webView;
    public View adView;
    public boolean sessionStarted;
    public int impressions;
    public final List<Obstruction> friendlyObstructions = new ArrayList<>();

    public void initAdSession(Context context, WebView webView) {
        this.webView = webView;
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void startSession() {
        sessionStarted = true;
    }

    public void reportImpression() {
        impressions++;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        friendlyObstructions.add(new Obstruction(view, purpose, reason));
    }
}
