// Stand-in for a part of the tracker SDK: the factory h0 asks for its locationInfo, a new o each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class p_2 {
    public o a(Context context) {
        return new o(context);
    }
}
