/*
 * Manages the margins of the full-screen buttons against system insets: resetMargins zeroes them,
 * and addCutoutAndNavigationInsets adds the window's insets on top. Both do nothing for a null
 * view or one without margin layout params.
 */
package com.solrivia.mobile.legacy.rendering.utils.helpers;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/** Keeps the full-screen buttons clear of the display cutout and the navigation bar. */
public final class InsetsUtils {

    private InsetsUtils() {
    }

    public static void resetMargins(View view) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMargins(0, 0, 0, 0);
        // Setting the params again makes the view lay out with the new margins.
        view.setLayoutParams(params);
    }

    /** Adds the cutout and navigation bar insets of the view's window to its margins. */
    public static void addCutoutAndNavigationInsets(View view) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        // getRootWindowInsets exists only from API 23, so earlier devices keep their margins.
        if (params == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        WindowInsets windowInsets = view.getRootWindowInsets();
        // Null while the view is not attached to a window.
        if (windowInsets == null) return;
        int left;
        int top;
        int right;
        int bottom;
        // From API 30 the typed query picks just the cutout and navigation bars; before that, the
        // system window insets also include the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets insets = windowInsets.getInsets(WindowInsets.Type.displayCutout() | WindowInsets.Type.navigationBars());
            left = insets.left;
            top = insets.top;
            right = insets.right;
            bottom = insets.bottom;
        } else {
            left = windowInsets.getSystemWindowInsetLeft();
            top = windowInsets.getSystemWindowInsetTop();
            right = windowInsets.getSystemWindowInsetRight();
            bottom = windowInsets.getSystemWindowInsetBottom();
        }
        // The insets are added to the existing margins, so a 16px top margin with a 24px cutout
        // becomes 40. Two calls without resetMargins count the insets twice.
        params.setMargins(params.leftMargin + left, params.topMargin + top,
                params.rightMargin + right, params.bottomMargin + bottom);
        view.setLayoutParams(params);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return null;
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }
}
