// Stand-in for a part of the tracker SDK: the factory h0 asks for its installedPackages, a new j each call.
package com.my.tracker.obfuscated;

import android.content.Context;

import com.my.tracker.MyTrackerConfig;

public final class k {
    public j a(MyTrackerConfig.InstalledPackagesProvider installedPackagesProvider, Context context) {
        return new j(installedPackagesProvider, context);
    }
}
