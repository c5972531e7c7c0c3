// Stand-in for a part of the tracker SDK: the deviceInfo that h builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class g {
    public final Context context;

    g(Context context) {
        this.context = context;
    }
}
