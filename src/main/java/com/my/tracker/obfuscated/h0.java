/*
 * Builds `g0` objects through one lazily created shared instance. That instance holds eleven
 * helper objects. `a(...)` asks each helper for one piece, mostly from the `Context`, and passes
 * all eleven pieces to the `g0` constructor in a fixed order.
 */
package com.my.tracker.obfuscated;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.tracker.MyTrackerConfig;

public final class h0 {

    /**
     * `volatile` makes a fully constructed instance visible to other threads once `a()` publishes
     * it.
     */
    private static volatile h0 l;

    private final h a;

    private final z0 b;

    private final b0 c;

    private final m0 d;

    private final v0 e;

    private final j1 f;

    private final b1 g;

    private final k h;

    private final e0 i;

    private final p_2 j;
    private final j0 k;

    /**
     * Private, so instances come only from `a()`.
     */
    private h0() {
        a = new h();
        b = new z0();
        c = new b0();
        d = new m0();
        e = new v0();
        f = new j1();
        g = new b1();
        h = new k();
        i = new e0();
        j = new p_2();
        k = new j0();
    }

    public g0 a(
            @Nullable final MyTrackerConfig.InstalledPackagesProvider installedPackagesProvider,
            final boolean trackerSession,
            final int preferenceMode,
            @NonNull final String httpApiUrl,
            @Nullable final MyTrackerConfig.OkHttpClientProvider httpClientProvider,
            @NonNull final Context context
    ) {
        final g deviceInfo = a.a(context);
        final y0 httpSender = b.a(httpApiUrl, httpClientProvider);
        final a0 advertisingInfo = c.a(context);
        final l0 storageInfo = d.a(context);
        final u0 systemInfo = e.a(context);
        final i1 networkInfo = f.a(context);
        final a1 preferenceStore = g.a(preferenceMode, context);
        final j installedPackages = h.a(installedPackagesProvider, context);
        // When `trackerSession` is false, the shared `d0.c` value is used and `i` is never called.
        final d0 sessionInfo = trackerSession ? i.b(context) : d0.c;
        final o locationInfo = j.a(context);
        final i0 permissionInfo = k.a(context);
        return new g0(
                deviceInfo,
                httpSender,
                advertisingInfo,
                storageInfo,
                systemInfo,
                networkInfo,
                preferenceStore,
                installedPackages,
                sessionInfo,
                locationInfo,
                permissionInfo);
    }

    @NonNull
    public static h0 a() {
        h0 result = l;
        if (result == null) {
            synchronized (h0.class) {
                result = l;
                if (result == null) {
                    l = result = new h0();
                }
            }
        }
        return result;
    }
}
