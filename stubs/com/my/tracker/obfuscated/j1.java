// Stand-in for a part of the tracker SDK: the factory h0 asks for its networkInfo, a new i1 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class j1 {
    public i1 a(Context context) {
        return new i1(context);
    }
}
