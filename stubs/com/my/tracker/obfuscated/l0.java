// Stand-in for a part of the tracker SDK: the storageInfo that m0 builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class l0 {
    public final Context context;

    l0(Context context) {
        this.context = context;
    }
}
