// Stand-in for a part of the tracker SDK: the systemInfo that v0 builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class u0 {
    public final Context context;

    u0(Context context) {
        this.context = context;
    }
}
