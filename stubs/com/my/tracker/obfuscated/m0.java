// Stand-in for a part of the tracker SDK: the factory h0 asks for its storageInfo, a new l0 each call.
package com.my.tracker.obfuscated;

import android.content.Context;

public final class m0 {
    public l0 a(Context context) {
        return new l0(context);
    }
}
