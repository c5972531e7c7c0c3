/*
 * Tracks the screen orientation while registered. register stores the current value and subscribes
 * to configuration changes. onReceive updates the stored value and logs only on a real change.
 * unregister drops the stored context before unsubscribing.
 */
package com.solrivia.mobile.legacy.rendering.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solrivia.mobile.legacy.LogUtil;

/** Follows configuration changes while registered and keeps the screen's latest orientation. */
public class OrientationBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "OrientationReceiver";

    private Context context;
    private int lastOrientation;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (!Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) return;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            LogUtil.debug(TAG, "Orientation changed to " + orientation);
        }
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
        // Seeded before registering, so the first broadcast logs only an actual change.
        lastOrientation = this.context.getResources().getConfiguration().orientation;
        this.context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    /** Unregisters; throws IllegalArgumentException when this receiver is not registered. */
    public void unregister() {
        if (context == null) throw new IllegalArgumentException("Receiver not registered: " + this);
        Context registered = context;
        // Cleared first, so a second unregister throws from the null check instead of reaching the
        // platform again.
        context = null;
        registered.unregisterReceiver(this);
    }
}
