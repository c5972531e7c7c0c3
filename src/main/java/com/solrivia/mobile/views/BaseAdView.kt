package com.solrivia.mobile.views

import android.content.Context
import android.widget.FrameLayout

/**
 * A view that shows an ad.
 */
open class BaseAdView(context: Context) : FrameLayout(context) {

    /** The ad's media duration in ms: that of the first ad view held here, 0 when there is none. */
    open fun getMediaDuration(): Long =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<BaseAdView>().firstOrNull()?.getMediaDuration() ?: 0L
}
