// Stand-in for a part of the tracker SDK: the sessionInfo that e0 builds, holding the context it was
// given; the shared c, holding none, stands for no session tracking.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class d0 {
    public static final d0 c = new d0(null);

    public final Context context;

    d0(Context context) {
        this.context = context;
    }
}
