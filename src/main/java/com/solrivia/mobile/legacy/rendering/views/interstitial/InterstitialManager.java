package com.solrivia.mobile.legacy.rendering.views.interstitial;

import android.view.View;
import android.view.ViewGroup;

import com.solrivia.mobile.legacy.rendering.interstitial.DialogEventListener;
import com.solrivia.mobile.legacy.rendering.utils.helpers.Utils;
import com.solrivia.mobile.legacy.rendering.views.webview.mraid.Views;
import com.solrivia.mobile.views.VideoView;

import java.lang.ref.WeakReference;

/** Runs a full-screen ad's display: its properties, the video it holds, its close and store actions. */
public class InterstitialManager {

    /** What the AdViewManager of this manager's creative hears from the full-screen views. */
    public interface Listener {
        void onClicked(String url);

        void onClosed();
    }

    private final InterstitialDisplayProperties interstitialDisplayProperties = new InterstitialDisplayProperties();
    private Listener listener;
    private DialogEventListener dialogEventListener;
    private VideoView videoView;
    private String clickUrl;
    private WeakReference<View> shownView = new WeakReference<>(null);
    /** Decided at the first close tap; cleared once the store was opened, so the next tap closes. */
    private Boolean clickOnClose;

    public InterstitialDisplayProperties getInterstitialDisplayProperties() {
        return interstitialDisplayProperties;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The listener of InterstitialAdActivity's SHOWN, CLOSED, MUTE and UNMUTE events. */
    public DialogEventListener getDialogEventListener() {
        return dialogEventListener;
    }

    public void setDialogEventListener(DialogEventListener dialogEventListener) {
        this.dialogEventListener = dialogEventListener;
    }

    /** The video that show() starts. */
    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    /** The store url that a click on close opens; without one, a held video opens its click-through. */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /** Starts the held video, muted or not as the display properties say. */
    public void show() {
        if (videoView == null) return;
        videoView.setMuted(interstitialDisplayProperties.isMuted);
        videoView.play();
    }

    public void interstitialDialogShown(ViewGroup container) {
        shownView = new WeakReference<>(container);
    }

    /** The full-screen HTML creative was closed. */
    public void interstitialClosed(View view) {
        Views.removeFromParent(view);
        if (listener != null) listener.onClosed();
    }

    /** The full-screen video was closed. */
    public void interstitialAdClosed() {
        if (videoView != null) videoView.destroy();
        if (listener != null) listener.onClosed();
    }

    public boolean interstitialShouldTriggerClickOnClose() {
        if (clickOnClose == null) clickOnClose = Math.random() < interstitialDisplayProperties.clickOnCloseFrequency;
        return clickOnClose;
    }

    public void interstitialAdShouldOpenStore() {
        clickOnClose = false;
        if (clickUrl == null) {
            if (videoView != null) videoView.openClickThrough();
            return;
        }
        View view = shownView.get();
        if (view != null && Utils.openExternalUrl(view.getContext(), clickUrl) && listener != null) {
            listener.onClicked(clickUrl);
        }
    }
}
