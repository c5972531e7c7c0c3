// Stand-in for the com.nornelix SDK's banner views: a banner with its close button on top.
package com.nornelix.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AlxBaseBannerView extends FrameLayout {
    private final View closeView;

    public AlxBaseBannerView(Context context) {
        super(context);
        closeView = new ImageView(context);
        addView(closeView);
    }

    public View getCloseView() {
        return closeView;
    }
}
