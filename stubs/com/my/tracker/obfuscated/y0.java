// Stand-in for a part of the tracker SDK: the httpSender that z0 builds, holding the API url and
// client provider it was given.
package com.my.tracker.obfuscated;

import com.my.tracker.MyTrackerConfig;

public final class y0 {
    public final String httpApiUrl;
    public final MyTrackerConfig.OkHttpClientProvider httpClientProvider;

    y0(String httpApiUrl, MyTrackerConfig.OkHttpClientProvider httpClientProvider) {
        this.httpApiUrl = httpApiUrl;
        this.httpClientProvider = httpClientProvider;
    }
}
