package com.solrivia.mobile.legacy.rendering.views.webview.mraid

import android.webkit.WebView
import com.solrivia.mobile.legacy.rendering.mraid.handler.FetchPropertiesHandler

/**
 * Calls the creative's mraid object (from the mraid.js it loaded) in its web view.
 */
class JsExecutor(private val webView: WebView) {

    fun executeOnViewableChange(isViewable: Boolean) {
        webView.evaluateJavascript("mraid.onViewableChange($isViewable)", null)
    }

    fun executeStateChange(state: String) {
        webView.evaluateJavascript("mraid.onStateChange('$state')", null)
    }

    /** The handler gets the expand properties as JSON, or an error when the page has no mraid object. */
    fun executeGetExpandProperties(handler: FetchPropertiesHandler) {
        webView.evaluateJavascript("mraid.getExpandProperties()", handler)
    }
}
