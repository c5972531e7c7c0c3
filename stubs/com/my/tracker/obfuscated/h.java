// Stand-in for a part of the tracker SDK: the factory h0 asks for its deviceInfo, a new g each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class h {
    public g a(Context context) {
        return new g(context);
    }
}
