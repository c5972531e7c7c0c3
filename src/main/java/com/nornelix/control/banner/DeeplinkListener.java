/*
 * Receives link and deeplink open results for a banner task view and only writes them to the log.
 * Neither callback changes any state.
 */
package com.nornelix.control.banner;

import com.nornelix.base.AlxLogLevel;
import com.nornelix.core.AlxLog;
import com.nornelix.core.DeeplinkCallback;

public final class DeeplinkListener implements DeeplinkCallback {

    public final AlxBannerTaskView taskView;

    public DeeplinkListener(AlxBannerTaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public final void onLinkOpen(final boolean targetLinkOpened) {
        AlxLog.log(
            AlxLogLevel.OPEN,
            "AlxBannerTaskView",
            "Ad link open is " + targetLinkOpened);
    }

    /**
     * Deep Link open listener
     */
    @Override
    public final void onDeeplinkResult(boolean result, String errorMessage) {
        // Deeplink results are ignored while the task view has no UI data.
        if (taskView.mUIData == null) {
            return;
        }
        try {
            if (result) {
                AlxLog.log(AlxLogLevel.OPEN, "AlxBannerTaskView", "Ad link(Deeplink) open is true");
            } else {
                // Java string concatenation turns a null errorMessage into the text null here.
                AlxLog.log(AlxLogLevel.MARK, "AlxBannerTaskView", "Deeplink Open Failed: " + errorMessage);
            }
        } catch (Exception e) {
            // A failure while logging is caught and reported, so it never propagates to the
            // caller.
            AlxLog.logError(AlxLogLevel.ERROR, "AlxBannerTaskView", e.getMessage());
            e.printStackTrace();
        }
    }
}
