// Stand-in for a part of the tracker SDK: the factory h0 asks for its httpSender, a new y0 each call.
package com.my.tracker.obfuscated;

import com.my.tracker.MyTrackerConfig;

public final class z0 {
    public y0 a(String httpApiUrl, MyTrackerConfig.OkHttpClientProvider httpClientProvider) {
        return new y0(httpApiUrl, httpClientProvider);
    }
}
