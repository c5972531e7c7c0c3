// Stand-in for a part of the tracker SDK: the networkInfo that j1 builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class i1 {
    public final Context context;

    i1(Context context) {
        this.context = context;
    }
}
