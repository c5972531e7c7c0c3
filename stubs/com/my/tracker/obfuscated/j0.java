// Stand-in for a part of the tracker SDK: the factory h0 asks for its permissionInfo, a new i0 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class j0 {
    public i0 a(Context context) {
        return new i0(context);
    }
}
