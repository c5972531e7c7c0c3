// Stand-in for the tracker SDK's MyTrackerConfig: only the two provider types that h0 takes and
// hands on to the parts it builds.
package com.my.tracker;

public final class MyTrackerConfig {
    public interface InstalledPackagesProvider {
    }

    public interface OkHttpClientProvider {
    }
}
