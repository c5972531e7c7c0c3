package com.solrivia.mobile.legacy.rendering.utils.helpers;

/** Keeps facts about the host app that the SDK reads often; here the web view user agent. */
public final class AppInfoManager {

    private static volatile String userAgent;

    private AppInfoManager() {
    }

    /** The web view user agent, or null until start-up (or the device data) has set it. */
    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String value) {
        userAgent = value;
    }
}
