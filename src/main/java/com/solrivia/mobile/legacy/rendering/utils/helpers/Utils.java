package com.solrivia.mobile.legacy.rendering.utils.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solrivia.mobile.R;
import com.solrivia.mobile.legacy.LogUtil;
import com.solrivia.mobile.legacy.rendering.views.interstitial.InterstitialDisplayProperties;

import java.util.regex.Pattern;

/** Helpers of the rendering layer: creative kind, the full-screen buttons, visibility and time values. */
public final class Utils {

    private static final String TAG = "Utils";

    /** A VAST document: its root element is VAST, after an optional XML declaration and comments. */
    private static final Pattern VAST_ROOT =
            Pattern.compile("^\\s*(<\\?xml.*?\\?>\\s*)?(<!--.*?-->\\s*)*<VAST[\\s>]", Pattern.DOTALL);

    private Utils() {
    }

    public static boolean isVast(String text) {
        return text != null && VAST_ROOT.matcher(text).find();
    }

    /** The close button, placed where the display properties say. */
    public static View createCloseView(Context context, InterstitialDisplayProperties properties) {
        return inflateButton(context, R.layout.lyt_close, properties.closeButtonPosition);
    }

    /** The skip button; it takes the close button's place. */
    public static View createSkipView(Context context, InterstitialDisplayProperties properties) {
        return inflateButton(context, R.layout.lyt_skip, properties.closeButtonPosition);
    }

    /** The sound button (an ImageView), at the bottom start corner. */
    public static View createSoundView(Context context) {
        return inflateButton(context, R.layout.lyt_sound, Gravity.BOTTOM | Gravity.START);
    }

    private static View inflateButton(Context context, int layout, int gravity) {
        // A FrameLayout root makes the inflater keep the layout's own size as FrameLayout params.
        View view = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        return view;
    }

    /** Whether going from one visibility to the other shows or hides the screen. */
    public static boolean hasScreenVisibilityChanged(int oldVisibility, int newVisibility) {
        return isScreenVisible(oldVisibility) != isScreenVisible(newVisibility);
    }

    public static boolean isScreenVisible(int visibility) {
        return visibility == View.VISIBLE;
    }

    /** The value in milliseconds held within lower and upper. */
    public static int clampInMillis(int value, int lower, int upper) {
        return Math.max(lower, Math.min(value, upper));
    }

    /** Opens the url in the app that handles it (a browser, a store); false when none does. */
    public static boolean openExternalUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.error(TAG, "No app opens " + url);
            return false;
        }
    }
}
