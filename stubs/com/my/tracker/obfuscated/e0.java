// Stand-in for a part of the tracker SDK: the factory h0 asks for its sessionInfo when tracking
// sessions, a new d0 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class e0 {
    public d0 b(Context context) {
        return new d0(context);
    }
}
