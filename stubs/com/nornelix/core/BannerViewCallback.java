// Stand-in for the com.nornelix SDK's BannerViewCallback: what a banner view tells its task view.
package com.nornelix.core;

public interface BannerViewCallback {
    void onViewClick(String targetUrl);

    void onCloseClick();

    void onViewShow();
}
