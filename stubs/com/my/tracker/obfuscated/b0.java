// Stand-in for a part of the tracker SDK: the factory h0 asks for its advertisingInfo, a new a0 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class b0 {
    public a0 a(Context context) {
        return new a0(context);
    }
}
