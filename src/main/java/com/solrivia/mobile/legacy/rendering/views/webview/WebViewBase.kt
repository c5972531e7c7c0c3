package com.solrivia.mobile.legacy.rendering.views.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solrivia.mobile.legacy.rendering.sdk.JSLibraryManager
import com.solrivia.mobile.legacy.rendering.views.webview.mraid.MraidInterface
import com.solrivia.mobile.legacy.rendering.views.webview.mraid.Views

/**
 * The web view that renders an HTML creative. It reports the page's load, its load error and each link the user
 * opens from it, and serves mraid.js to a creative that asks for it.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class WebViewBase(context: Context) : WebView(context) {

    /** Whether the creative asks for mraid.js. */
    var isMRAID = false
        private set

    /** The MRAID bridge of an MRAID creative, null for plain HTML. */
    var mraidInterface: MraidInterface? = null
        private set

    var onPageLoaded: (() -> Unit)? = null
    var onLoadError: ((error: String) -> Unit)? = null
    var onLinkOpened: ((url: String) -> Unit)? = null

    /** Runs once, the next time this view's window gains focus (the user came back to the app). */
    var onWindowFocusRegained: (() -> Unit)? = null

    private var finished = false

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A page that failed also finishes; it was reported as an error already.
                if (finished) return
                finished = true
                onPageLoaded?.invoke()
            }

            // The newer overloads of the two methods below call these by default.
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (finished) return
                finished = true
                onLoadError?.invoke("$description ($errorCode) for $failingUrl")
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                onLinkOpened?.invoke(url)
                return true
            }

            @Deprecated("Deprecated in Java")
            override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
                if (!isMRAID || !url.endsWith("/mraid.js")) return null
                val script = JSLibraryManager.getInstance(context).mraidScript
                return WebResourceResponse("text/javascript", "UTF-8", script.byteInputStream())
            }
        }
    }

    fun loadHtml(html: String) {
        isMRAID = html.contains("mraid.js")
        if (isMRAID) mraidInterface = MraidInterface(this)
        loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) onWindowFocusRegained?.also { onWindowFocusRegained = null }?.invoke()
    }

    fun detachFromParent() {
        Views.removeFromParent(this)
    }

    private companion object {
        /** Resolves the creative's relative urls, "mraid.js" among them. */
        const val BASE_URL = "https://localhost/"
    }
}
