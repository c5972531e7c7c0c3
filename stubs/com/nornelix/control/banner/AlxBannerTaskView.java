// Stand-in for the com.nornelix SDK's banner task view: the view that hosts a banner and builds
// BannerViewListener and DeeplinkListener on itself; here just the members they read and call.
package com.nornelix.control.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.nornelix.core.OmAdSafe;
import com.nornelix.view.banner.AlxBaseBannerView;

import java.util.ArrayList;
import java.util.List;

public class AlxBannerTaskView extends FrameLayout {
    /** The app's listener for this banner. */
    public interface ViewListener {
        void onAdClick();

        void onAdShow();
    }

    public ViewListener mViewListener;
    public AlxBaseBannerView mBannerView;
    public OmAdSafe mOmAdSafe;
    public boolean isShowCloseBn;
    /** The ad's data; null until an ad is loaded. */
    public Object mUIData;
    /** The internal preview shown over the banner, if any. */
    public View mPreviewView;
    /** Null until the preview is torn down, then whether a click tore it down. */
    public Boolean previewDestroyedByClick;
    public final List<String> clickedUrls = new ArrayList<>();

    public AlxBannerTaskView(Context context) {
        super(context);
    }

    /** Closes the banner: its views are removed and the task view hidden. */
    public void bnClose() {
        removeAllViews();
        setVisibility(GONE);
    }

    static void produceClick(AlxBannerTaskView view, String targetUrl) {
        view.clickedUrls.add(targetUrl);
    }

    static void destroyInternalPreview(AlxBannerTaskView view, boolean byClick) {
        if (view.mPreviewView != null) {
            view.removeView(view.mPreviewView);
            view.mPreviewView = null;
        }
        view.previewDestroyedByClick = byClick;
    }
}
