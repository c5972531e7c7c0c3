package com.solrivia.mobile.legacy.rendering.utils.broadcast.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receives the rendering layer's events sent inside the app (sendLocalBroadcast) and passes the action of each one
 * sent under its broadcast id to the listener, on the main thread.
 */
public class EventForwardingLocalBroadcastReceiver extends BroadcastReceiver {

    /** The intent action that carries every local event; the event's own action rides in EXTRA_ACTION. */
    static final String LOCAL_EVENT = "com.solrivia.mobile.legacy.LOCAL_EVENT";
    static final String EXTRA_ACTION = "action";
    static final String EXTRA_BROADCAST_ID = "broadcastId";

    private final int broadcastId;
    private final EventForwardingBroadcastListener listener;

    public EventForwardingLocalBroadcastReceiver(int broadcastId, EventForwardingBroadcastListener listener) {
        this.broadcastId = broadcastId;
        this.listener = listener;
    }

    /** Sends action under broadcastId to the receivers registered in this app. */
    public static void sendLocalBroadcast(Context context, int broadcastId, String action) {
        Intent intent = new Intent(LOCAL_EVENT)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_BROADCAST_ID, broadcastId)
                .putExtra(EXTRA_ACTION, action);
        context.sendBroadcast(intent);
    }

    public void register(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(LOCAL_EVENT);
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(EXTRA_BROADCAST_ID, -1) != broadcastId) return;
        String action = intent.getStringExtra(EXTRA_ACTION);
        if (action != null) listener.onEvent(action);
    }

    public interface EventForwardingBroadcastListener {
        void onEvent(String action);
    }
}
