// Stand-in for a part of the tracker SDK: the advertisingInfo that b0 builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class a0 {
    public final Context context;

    a0(Context context) {
        this.context = context;
    }
}
