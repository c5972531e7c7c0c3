// Stand-in for a part of the tracker SDK: the preferenceStore that b1 builds, holding the preference
// mode and context it was given.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class a1 {
    public final int preferenceMode;
    public final Context context;

    a1(int preferenceMode, Context context) {
        this.preferenceMode = preferenceMode;
        this.context = context;
    }
}
