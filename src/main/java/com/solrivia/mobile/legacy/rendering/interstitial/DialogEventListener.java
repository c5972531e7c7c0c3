package com.solrivia.mobile.legacy.rendering.interstitial;

/** Receives what happens to a shown interstitial. */
public interface DialogEventListener {

    void onEvent(EventType eventType);

    enum EventType {
        SHOWN,
        CLOSED,
        MUTE,
        UNMUTE
    }
}
