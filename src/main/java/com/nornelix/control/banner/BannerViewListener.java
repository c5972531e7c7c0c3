/*
 * Relays banner view events to the owning AlxBannerTaskView: clicks are recorded through
 * produceClick and then passed to the view listener, close taps go to bnClose, and a show event
 * starts Open Measurement tracking for web-based banners before notifying the listener. Click and
 * show handling both end with destroyInternalPreview, with true after a click and false after a
 * show.
 */
package com.nornelix.control.banner;

import com.iab.omid.library.algorixco.adsession.FriendlyObstructionPurpose;
import com.nornelix.base.AlxLogLevel;
import com.nornelix.core.AlxLog;
import com.nornelix.core.BannerViewCallback;
import com.nornelix.view.banner.AlxBannerWebView;

public final class BannerViewListener implements BannerViewCallback {

    public final AlxBannerTaskView taskView;

    public BannerViewListener(AlxBannerTaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public final void onViewClick(String targetUrl) {
        AlxLog.log(
            AlxLogLevel.MARK,
            "AlxBannerTaskView",
            "onViewClick:" + targetUrl);
        // The click is recorded before the listener's onAdClick runs, so app code reacting to the
        // click comes after the recording.
        AlxBannerTaskView.produceClick(taskView, targetUrl);
        if (taskView.mViewListener != null) {
            taskView.mViewListener.onAdClick();
        }

        AlxBannerTaskView.destroyInternalPreview(taskView, true);
    }

    @Override
    public final void onCloseClick() {
        taskView.bnClose();
    }

    @Override
    public final void onViewShow() {
        AlxLog.log(AlxLogLevel.MARK, "AlxBannerTaskView", "onViewShow");
        try {
            if (taskView.mBannerView instanceof AlxBannerWebView) {
                final AlxBannerWebView bannerWebView = (AlxBannerWebView)taskView.mBannerView;

                // Measurement needs both a web banner and an mOmAdSafe instance. The session is
                // set up with the WebView, the ad view is registered, the session starts, and only
                // then is the impression reported.
                if (taskView.mOmAdSafe != null) {
                    taskView.mOmAdSafe.initAdSession(taskView.getContext(), bannerWebView.getWebView());
                    taskView.mOmAdSafe.registerAdView(taskView.mBannerView);

                    taskView.mOmAdSafe.startSession();
                    taskView.mOmAdSafe.reportImpression();
                    // The close button is declared a friendly obstruction so it is not counted as
                    // covering the ad.
                    if (taskView.isShowCloseBn && taskView.mBannerView != null && taskView.mBannerView.getCloseView() != null) {
                        taskView.mOmAdSafe.addFriendlyObstruction(
                            taskView.mBannerView.getCloseView(),
                            FriendlyObstructionPurpose.CLOSE_AD, "close" );
                    }
                }
            }
        } catch (Exception e) {
            // Measurement failures are only logged, so onAdShow and the preview cleanup below
            // still run.
            AlxLog.logError(AlxLogLevel.MARK, "AlxBannerTaskView", e.getMessage());
        }
        if (taskView.mViewListener != null) {
            taskView.mViewListener.onAdShow();
        }
        AlxBannerTaskView.destroyInternalPreview(taskView, false);
    }
}
