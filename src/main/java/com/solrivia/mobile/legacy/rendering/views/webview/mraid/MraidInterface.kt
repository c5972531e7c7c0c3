package com.solrivia.mobile.legacy.rendering.views.webview.mraid

import android.webkit.WebView

/**
 * The SDK's side of an MRAID creative: what it knows of the creative and how it tells it of changes.
 */
class MraidInterface(webView: WebView) {
    val jsExecutor = JsExecutor(webView)
    val mraidVariableContainer = MraidVariableContainer()

    fun onStateChange(state: String) {
        jsExecutor.executeStateChange(state)
    }
}

/**
 * The MRAID values of a creative: the expand properties (JSON) it last reported.
 */
class MraidVariableContainer {
    var expandPropertiesJson: String? = null
        private set

    fun setExpandProperties(json: String) {
        expandPropertiesJson = json
    }
}
