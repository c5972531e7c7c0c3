// Stand-in for a part of the tracker SDK: the factory h0 asks for its preferenceStore, a new a1 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class b1 {
    public a1 a(int preferenceMode, Context context) {
        return new a1(preferenceMode, context);
    }
}
