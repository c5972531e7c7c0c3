package com.solrivia.mobile.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solrivia.mobile.legacy.api.exceptions.AdException
import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration
import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractorHolder
import com.solrivia.mobile.legacy.rendering.utils.broadcast.local.EventForwardingLocalBroadcastReceiver
import com.solrivia.mobile.legacy.rendering.utils.helpers.Utils
import com.solrivia.mobile.legacy.rendering.views.interstitial.InterstitialManager
import com.solrivia.mobile.legacy.rendering.views.webview.WebViewBase

/**
 * Renders a bid's HTML creative for the ad view that holds this manager, and reports its load, failure, clicks and
 * the closing of its full-screen form (through the InterstitialManager).
 */
class AdViewManager(
    private val context: Context,
    private val adView: ViewGroup,
    interstitialManager: InterstitialManager,
) {
    private var onViewReady: ((view: View) -> Unit)? = null
    private var onFailedToLoad: ((error: AdException) -> Unit)? = null
    private var onCreativeClicked: ((url: String) -> Unit)? = null
    private var onCreativeInterstitialClosed: (() -> Unit)? = null

    /** The web view of the creative last loaded. */
    var webView: WebViewBase? = null
        private set

    init {
        interstitialManager.setListener(object : InterstitialManager.Listener {
            override fun onClicked(url: String) {
                onCreativeClicked?.invoke(url)
            }

            override fun onClosed() {
                onCreativeInterstitialClosed?.invoke()
            }
        })
    }

    /** The creative's view, once its page has loaded. */
    fun setOnViewReadyForImmediateDisplay(listener: (view: View) -> Unit) {
        onViewReady = listener
    }

    fun setOnFailedToLoad(listener: (error: AdException) -> Unit) {
        onFailedToLoad = listener
    }

    /** A link the user opened from the creative; it is opened outside the app. */
    fun setOnCreativeClicked(listener: (url: String) -> Unit) {
        onCreativeClicked = listener
    }

    fun setOnCreativeInterstitialClosed(listener: () -> Unit) {
        onCreativeInterstitialClosed = listener
    }

    fun loadBidTransaction(configuration: AdUnitConfiguration, response: BidResponse) {
        val html = response.adm?.takeIf { it.isNotBlank() } ?: SdkRenderedAdHtmlExtractorHolder.extractHtml(response)
        if (html.isNullOrBlank()) {
            onFailedToLoad?.invoke(AdException("The bid has no HTML creative"))
            return
        }
        destroy()
        val view = WebViewBase(context)
        webView = view
        view.onPageLoaded = { onViewReady?.invoke(view) }
        view.onLoadError = { error -> onFailedToLoad?.invoke(AdException(error)) }
        view.onLinkOpened = { url ->
            onCreativeClicked?.invoke(url)
            // The user's return from the link is told to the ad unit's receiver, as the browser's close.
            if (Utils.openExternalUrl(context, url)) view.onWindowFocusRegained = {
                EventForwardingLocalBroadcastReceiver.sendLocalBroadcast(context, configuration.broadcastId, BROWSER_CLOSE)
            }
        }
        view.loadHtml(html)
    }

    fun destroy() {
        webView?.let {
            adView.removeView(it)
            it.destroy()
        }
        webView = null
    }

    private companion object {
        /** The action that BannerView's receiver turns into onClosed. */
        const val BROWSER_CLOSE = "com.solrivia.mobile.legacy.rendering.browser.close"
    }
}
