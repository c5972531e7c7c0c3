// Stand-in for a part of the tracker SDK: the installedPackages that k builds, holding the provider
// and context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

import com.my.tracker.MyTrackerConfig;

public final class j {
    public final MyTrackerConfig.InstalledPackagesProvider installedPackagesProvider;
    public final Context context;

    j(MyTrackerConfig.InstalledPackagesProvider installedPackagesProvider, Context context) {
        this.installedPackagesProvider = installedPackagesProvider;
        this.context = context;
    }
}
