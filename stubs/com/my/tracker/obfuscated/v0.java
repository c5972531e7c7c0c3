// Stand-in for a part of the tracker SDK: the factory h0 asks for its systemInfo, a new u0 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class v0 {
    public u0 a(Context context) {
        return new u0(context);
    }
}
