// Stand-in for a part of the tracker SDK: the permissionInfo that j0 builds, holding the context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class i0 {
    public final Context context;

    i0(Context context) {
        this.context = context;
    }
}
