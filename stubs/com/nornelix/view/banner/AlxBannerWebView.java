// Stand-in for the com.nornelix SDK's web banner: a banner view that shows its creative in a WebView.
package com.nornelix.view.banner;

import android.content.Context;
import android.webkit.WebView;

public class AlxBannerWebView extends AlxBaseBannerView {
    private final WebView webView;

    public AlxBannerWebView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, 0);
    }

    public WebView getWebView() {
        return webView;
    }
}
