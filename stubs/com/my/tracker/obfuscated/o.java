// Stand-in for a part of the tracker SDK: the locationInfo that p_2 builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class o {
    public final Context context;

    o(Context context) {
        this.context = context;
    }
}
