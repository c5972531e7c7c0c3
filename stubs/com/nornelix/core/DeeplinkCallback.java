// Stand-in for the com.nornelix SDK's DeeplinkCallback: the result of opening an ad's link or deeplink.
package com.nornelix.core;

public interface DeeplinkCallback {
    void onLinkOpen(boolean targetLinkOpened);

    void onDeeplinkResult(boolean result, String errorMessage);
}
