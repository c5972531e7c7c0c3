/*
 * Loads and shows one banner ad at a time. The suspend load waits for SDK init, injects the
 * services and builds BidParams from the size and LoadParams. It then asks bidService for a bid
 * and turns down a result with no winning bid or a price under the placement floor. An accepted
 * bid goes to onLoad, which sends the win notice, tears down the previous ad and renders video or
 * HTML, with each renderer storing its own teardown in onDestroy. Render callbacks log load, show
 * and click events and clear the banner entry in responseCache. trackDisplay holds back the
 * impression until the view is attached to a window, and destroy cancels pending work on
 * coroutineScope and runs the stored teardown.
 */
package com.solrivia.mobile.bannerads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.BidParams
import com.solrivia.bidservice.BidService
import com.solrivia.bidservice.ResponseCache
import com.solrivia.bidservice.openrtb.BidFailure
import com.solrivia.bidservice.openrtb.BidResult
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.credentials.DurationTracker
import com.solrivia.credentials.EventNames
import com.solrivia.credentials.LogService
import com.solrivia.credentials.SdkLog
import com.solrivia.credentials.SessionLoggerService
import com.solrivia.ktx.dpToPx
import com.solrivia.mobile.BUrlTrackResult
import com.solrivia.mobile.SolriviaMobile
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.ResponseData
import com.solrivia.mobile.TestModeHelper
import com.solrivia.mobile.UserIdProvider
import com.solrivia.mobile.credentialsHolder.IpHolder
import com.solrivia.mobile.events.WinNotifier
import com.solrivia.mobile.ext.createWithBidResult
import com.solrivia.mobile.ext.createWithBidSuccess
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.api.exceptions.AdException
import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration
import com.solrivia.mobile.legacy.converters.toLegacy
import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse
import com.solrivia.mobile.legacy.rendering.utils.broadcast.local.EventForwardingLocalBroadcastReceiver
import com.solrivia.mobile.legacy.rendering.views.interstitial.InterstitialManager
import com.solrivia.mobile.views.AdViewManager
import com.solrivia.mobile.views.VideoView
import com.solrivia.mobile.getEcpmFromPlacement
import com.solrivia.mobile.isActualPriceSatisfiesBidFloor
import com.solrivia.mobile.trackBUrl
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An ad view to load banners.
 */
public class BannerView : FrameLayout {
    /**
     * All four constructors only forward to FrameLayout. The injected fields are set in load, not
     * here, so each lateinit service can be used only after a first load has reached the inject
     * call.
     */
    public constructor(context: Context) : super(context)

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    /**
     * Called when ad view is loaded and displayed on screen
     *
     * The "displayed" means here that ad view is loaded and placed in view hierarchy, as close as possible to "is visible to the user", but without "visibility" handling.
     */
    public var onDisplayed: (() -> Unit)? = null

    /**
     * Called when ad view is loaded and placed in view hierarchy
     */
    public var onLoaded: (() -> Unit)? = null

    /**
     * Called when loading is failed
     */
    public var onFailed: ((error: String) -> Unit)? = null

    /**
     * Called when ad view is closed
     */
    public var onClosed: (() -> Unit)? = null

    /**
     * Called on ad click.
     */
    public var onClicked: (() -> Unit)? = null

    /**
     * Bid timer: started in load, then read and reset by sendLogBidSuccess and sendLogBidFailure.
     * sendLogNotShown, sendLogOnDisplay and fireDisplay read it without resetting it.
     */
    @Inject
    lateinit var durationBid: DurationTracker

    /**
     * Load timer: started in onLoad just before rendering, then read and reset by sendLogLoaded,
     * sendLogNotLoaded and the render-failure catch in onLoad.
     */
    @Inject
    lateinit var durationLoad: DurationTracker

    @Inject
    lateinit var bidService: BidService

    /**
     * The banner entry is removed from this cache whenever a render loads or fails, and, for
     * video, when it is displayed.
     */
    @Inject
    lateinit var responseCache: ResponseCache

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var sessionLoggerService: SessionLoggerService

    @Inject
    lateinit var testModeHelper: TestModeHelper

    /**
     * Hosts the onLoad work and the fireDisplay launches. destroy cancels only its children, so
     * the scope stays usable for later loads.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Paired with pendingBidResult. trackDisplay sets both together, and they are cleared together
     * when the impression fires or the view is destroyed.
     */
    private var attachStateChangeListener: OnAttachStateChangeListener? = null
    private var pendingBidResult: BidSuccess? = null

    /**
     * Created once per view and attached to every log this view sends, so all loads on one
     * BannerView share it.
     */
    internal val sessionId: String by lazy { UUID.randomUUID().toString() }

    /**
     * Banner ad unit configuration, recreated for every loaded bid.
     */
    private var adUnitConfiguration: AdUnitConfiguration = AdUnitConfiguration.createBannerAdUnitConfiguration()
    /**
     * Teardown for the ad now rendered, set by displayHtmlAd or displayVideoAd. It is run and
     * cleared before the next render and in destroy, so at most one teardown is held.
     */
    private var onDestroy: (() -> Unit)? = null
    /**
     * A single format, used for the bid request, for each responseCache.remove call, and through
     * first() for the impression metric name.
     */
    private val adFormats = listOf(AdFormat.BANNER)

    /**
     * Destroy banner view
     */
    public fun destroy() {
        // Removing the listener here stops a later attach from firing an impression for an ad that
        // is already gone.
        attachStateChangeListener?.let { removeOnAttachStateChangeListener(it) }
        attachStateChangeListener = null
        pendingBidResult = null
        // A render still pending is dropped. Only the teardown from the most recent display is
        // held, since each new render runs the previous one first.
        coroutineScope.coroutineContext.cancelChildren()
        onDestroy?.invoke()
        onDestroy = null
    }

    /**
     * When Android activity with ad view is paused, call this method. Session recording will be paused.
     */
    public fun pause() {
        // The service is injected only during load, so calling pause before any load skips the
        // call instead of throwing on an uninitialized lateinit.
        if (this::sessionLoggerService.isInitialized) {
            sessionLoggerService.pauseSession()
        }
    }

    /**
     * When Android activity with ad view is resumed, call this method. Session recording will be continued.
     */
    public fun resume() {
        if (this::sessionLoggerService.isInitialized) {
            sessionLoggerService.resumeSession()
        }
    }

    /**
     * Load banner ad. Banner will be displayed automatically as soon as it successfully loaded.
     */
    public fun load(
        bannerSize: BannerSize = BannerSize.BANNER_320x50,
        loadParams: LoadParams = LoadParams(),
        callback: (result: BannerLoadResult) -> Unit,
    ) {
        // The callback runs on Main in a scope separate from coroutineScope, so destroy does not
        // cancel it and the callback still gets the result.
        CoroutineScope(Dispatchers.Main).launch {
            callback(load(bannerSize, loadParams))
        }
    }

    /**
     * Load banner ad. Banner will be displayed automatically as soon as it successfully loaded.
     */
    public suspend fun load(bannerSize: BannerSize = BannerSize.BANNER_320x50, loadParams: LoadParams = LoadParams()): BannerLoadResult {
        // The whole load runs on IO. Only onLoad is moved to Main.
        return withContext(Dispatchers.IO) {
            try {
                // Only IllegalStateException is turned into a BannerLoadFailure. Any other
                // exception from awaitInit passes up to the caller.
                SolriviaMobile.awaitInit()
            } catch (e: IllegalStateException) {
                return@withContext BannerLoadFailure("Solrivia SDK not initialized")
            }

            // Injection runs on every load. If the component is null, fields set by an earlier
            // load stay in place.
            Initialization.solriviaMobileComponent?.inject(this@BannerView)
            durationBid.markStartTime()

            val adSize = AdSize(bannerSize.width, bannerSize.height)
            // userId falls back to UserIdProvider when LoadParams has none, and a null
            // privacyParams stays null in the request.
            val bidParams =
                BidParams(
                    adFormats = adFormats,
                    adSize = adSize,
                    bidFloor = loadParams.bidFloor,
                    impTagId = loadParams.placementName,
                    ip = IpHolder.ip,
                    privacyParams = loadParams.privacyParams?.toRequestPrivacyParams(),
                    testMode = testModeHelper.isTestMode(loadParams.testMode),
                    testCreativeId = loadParams.testCreativeId,
                    testGaid = loadParams.testGaid,
                    userId = loadParams.userId ?: UserIdProvider.getUserId(context),
                    age = loadParams.age,
                    gender = loadParams.gender,
                    interests = loadParams.interests,
                )
            LogUtil.debug("test mode ${loadParams.testMode}")
            when (val bidResult = bidService.getBid(bidParams)) {
                is BidFailure -> {
                    // Service failures are logged with their own codeForLog. The caller gets the
                    // error text together with the request id.
                    sendLogBidFailure(bidResult.codeForLog, bidResult.error, bidResult)
                    BannerLoadFailure("error: ${bidResult.error}. requestId=\"${bidResult.bidRequest.id}\"")
                }

                is BidSuccess -> {
                    val bid = bidResult.bidResponse.winningBid
                    if (bid != null) {
                        // Checks the winning bid against the eCPM looked up for placementName. On
                        // failure it sends a 402 bid-failure log and returns before any rendering
                        // starts.
                        if (!bidResult.bidResponse.isActualPriceSatisfiesBidFloor(
                                getEcpmFromPlacement(loadParams.placementName),
                            )
                        ) {
                            val errorMsg =
                                "Bid filled, but actual price is lower than bidFloor. {placementName: ${loadParams.placementName}, price: ${bid.price}, }"
                            sendLogBidFailure(402, errorMsg, bidResult)

                            return@withContext BannerLoadFailure("No fill for price floor ${loadParams.placementName}. requestId=\"${bidResult.bidRequest.id}\"" +
                                ", bidId=\"${bid.id}\", ")
                        }
                        // onLoad only launches a job on coroutineScope and returns without waiting
                        // for it. So BannerLoadSuccess means the bid was accepted, not that the ad
                        // rendered, and the render outcome comes later through onLoaded or
                        // onFailed.
                        withContext(Dispatchers.Main) {
                            onLoad(bidParams, bidResult)
                        }
                        BannerLoadSuccess(
                            ResponseData(
                                price = bid.price,
                                requestId = bidResult.bidRequest.id,
                                bidId = bid.id,
                            ),
                        )
                    } else {
                        // A BidSuccess with no winning bid is logged with code 10002 and counted
                        // as a failure.
                        val error = "Bid filled, but winningBid is null"
                        sendLogBidFailure(10002, error, bidResult)
                        BannerLoadFailure("Winning bid is null. requestId=\"${bidResult.bidRequest.id}\"")
                    }
                }
            }
        }
    }

    internal fun onLoad(
        bidParams: BidParams,
        bidResult: BidSuccess,
    ): Job {
        // Runs on the IO scope. It logs the bid success, which resets the bid timer, builds a new
        // configuration, converts the response and sends the win notice before switching to Main
        // to render.
        return coroutineScope.launch {
            sendLogBidSuccess(bidResult)
            // A new configuration for each bid. The legacy response, the renderer and the HTML
            // close receiver's broadcastId all read this instance.
            adUnitConfiguration = AdUnitConfiguration.createBannerAdUnitConfiguration()
            val bidResponse = bidResult.bidResponse
            val response = bidResponse.toLegacy(adUnitConfiguration)
            WinNotifier().notifyWin(response)
            withContext(Dispatchers.Main) {
                try {
                    durationLoad.markStartTime()
                    // The previous ad is torn down before the new one renders.
                    onDestroy?.invoke()
                    onDestroy = null
                    if (bidResponse.isVideo) {
                        // Display video
                        displayVideoAd(bidParams, bidResult, response)
                    } else {
                        displayHtmlAd(bidParams, bidResult, response)
                    }
                } catch (exc: Throwable) {
                    logService.send(
                        sdkLog =
                            SdkLog.createWithBidSuccess(
                                secondsCounter = "",
                                screenDuration = durationLoad.getElapsedDuration(),
                                error = SdkLog.Error(code = 30001, text = exc.message),
                                bidResult = bidResult,
                                sessionId = sessionId,
                                eventValue = EventNames.SHOW,
                                adFormat = "banner",
                            ),
                    )
                    durationLoad.reset()
                    onFailed?.invoke("error: ${exc.message}. requestId=${bidResult.bidRequest.id}, bidId=\"${bidResult.bidResponse.winningBid?.id}\"")
                }
            }
        }
    }

    private fun showAdView(
        bidParams: BidParams,
        bidResult: BidSuccess,
        adView: View,
    ) {
        // Without a winning bid, nothing is added and the current children stay.
        val winningBid = bidResult.bidResponse.winningBid ?: return
        // Clears earlier children so the container holds only the new ad view.
        removeAllViews()
        // Each side uses the bid's size first, then the requested size. With neither, width is
        // MATCH_PARENT and height WRAP_CONTENT. For example, a bid with no width on a 320x50
        // request gets 320 dp converted by dpToPx and truncated to Int.
        val width = winningBid.width ?: bidParams.adSize?.width
        val height = winningBid.height ?: bidParams.adSize?.height
        addView(
            adView,
            width?.getDpAsPx()?.toInt() ?: FrameLayout.LayoutParams.MATCH_PARENT,
            height?.getDpAsPx()?.toInt() ?: FrameLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Display HTML or MRAID ad
     */
    @Throws(AdException::class)
    internal fun displayHtmlAd(
        bidParams: BidParams,
        bidResult: BidSuccess,
        response: BidResponse,
    ) {
        // Every callback is registered before loadBidTransaction runs, so none can fire before it
        // is set.
        val adViewManager = AdViewManager(context, this, InterstitialManager())
        // The HTML view is added only once it is ready. Then the cache is cleared, the load is
        // logged (which resets the load timer), the view is shown, onLoaded fires and display
        // tracking starts.
        adViewManager.setOnViewReadyForImmediateDisplay { ad ->
            responseCache.remove(adFormats)
            sendLogLoaded(bidResult)
            showAdView(bidParams, bidResult, ad)
            onLoaded?.invoke()
            trackDisplay(bidResult)
        }
        // A failure is logged twice, as a load failure with code 20001 and as a show failure with
        // code 30002, before onFailed is called.
        adViewManager.setOnFailedToLoad { error ->
            responseCache.remove(adFormats)
            val errorMsg = error.message ?: "onFailedToLoad"
            sendLogNotLoaded(20001, errorMsg, bidResult)
            sendLogNotShown(30002, errorMsg, bidResult)
            onFailed?.invoke("error: ${error.message}. requestId=${bidResult.bidRequest.id}, bidId=\"${bidResult.bidResponse.winningBid?.id}\"")
        }
        adViewManager.setOnCreativeClicked { url ->
            sendLogClick(bidResult, url)
            onClicked?.invoke()
        }
        adViewManager.setOnCreativeInterstitialClosed {
            onClosed?.invoke()
        }

        adViewManager.loadBidTransaction(adUnitConfiguration, response)

        // Receives broadcasts for this configuration's broadcastId. Only the browser-close action
        // is passed on as onClosed.
        val receiver =
            EventForwardingLocalBroadcastReceiver(adUnitConfiguration.broadcastId) {
                if ("com.solrivia.mobile.legacy.rendering.browser.close" == it) onClosed?.invoke()
            }
        receiver.register(context, receiver)
        // Set only after loading and registering succeed. If loadBidTransaction throws, no
        // teardown is stored for this ad.
        onDestroy = {
            adViewManager.destroy()
            context.applicationContext.unregisterReceiver(receiver)
        }
    }

    /**
     * Display video ad
     */
    @Throws(AdException::class)
    internal fun displayVideoAd(
        bidParams: BidParams,
        bidResult: BidSuccess,
        response: BidResponse,
    ) {
        val videoView = VideoView(context, adUnitConfiguration)
        // Unlike the HTML path, video clears the cache and starts display tracking in onDisplayed,
        // not when loading finishes.
        videoView.onLoaded = {
            sendLogLoaded(bidResult)
            onLoaded?.invoke()
        }
        videoView.onDisplayed = {
            responseCache.remove(adFormats)
            trackDisplay(bidResult)
        }
        videoView.onLoadFailed = { error ->
            responseCache.remove(adFormats)
            sendLogNotLoaded(20001, error, bidResult)
            sendLogNotShown(30002, error, bidResult)
            onFailed?.invoke("error: $error. requestId=${bidResult.bidRequest.id}, bidId=\"${bidResult.bidResponse.winningBid?.id}\"")
        }
        videoView.onClickThroughOpened = {
            sendLogClick(bidResult, null)
            onClicked?.invoke()
        }
        videoView.onClickThroughClosed = {
            onClosed?.invoke()
        }
        videoView.isVideoPlayerClick = true
        videoView.loadAd(
            adUnitConfiguration,
            response,
        )
        // The video view is added right after loadAd, before it reports loaded. The HTML view
        // waits until it is ready.
        showAdView(bidParams, bidResult, videoView)
        // Teardown destroys the player and removes its view. removeAllViews in showAdView also
        // clears it on the next render.
        onDestroy = {
            videoView.destroy()
            removeView(videoView)
        }
    }

    /**
     * Called first in onLoad. It logs the BID event with the elapsed bid time, then resets that
     * timer.
     */
    private fun sendLogBidSuccess(bidResult: BidSuccess) {
        logService.send(
            SdkLog.createWithBidSuccess(
                secondsCounter = "",
                screenDuration = durationBid.getElapsedDuration(),
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.BID,
                adFormat = "banner",
            ),
        )
        durationBid.reset()
    }

    /**
     * Takes any BidResult, so the same helper logs service failures, the 402 floor rejection and
     * the 10002 null winning bid.
     */
    private fun sendLogBidFailure(
        code: Int,
        error: String,
        bidResult: BidResult,
    ) {
        val errorLog = SdkLog.Error(code = code, text = error)
        logService.send(
            SdkLog.createWithBidResult(
                secondsCounter = "",
                screenDuration = durationBid.getElapsedDuration(),
                error = errorLog,
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.BID,
                adFormat = "banner",
            ),
        )
        durationBid.reset()
    }

    /**
     * Unlike the other failure helpers, this one does not reset a timer. It reads the bid timer
     * for a SHOW event.
     */
    private fun sendLogNotShown(
        code: Int,
        error: String,
        bidResult: BidSuccess,
    ) {
        val errorLog = SdkLog.Error(code = code, text = error)
        logService.send(
            SdkLog.createWithBidResult(
                secondsCounter = "",
                screenDuration = durationBid.getElapsedDuration(),
                error = errorLog,
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.SHOW,
                adFormat = "banner",
            ),
        )
    }

    /**
     * Call firing IMP BURL if view is actually displayed and attached to view hierarchy.
     */
    private fun trackDisplay(bidResult: BidSuccess) {
        // ON_DISPLAY is logged at once, while the impression waits for attachment. Any earlier
        // listener is removed first, so only the latest bid can fire an impression.
        sendLogOnDisplay(bidResult)
        // cancel listener
        attachStateChangeListener?.let { removeOnAttachStateChangeListener(it) }
        pendingBidResult = bidResult
        attachStateChangeListener =
            object : OnAttachStateChangeListener {
                // One-shot listener: it removes itself and clears both fields, then fires only if
                // a bid is still pending.
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    attachStateChangeListener = null
                    pendingBidResult?.let { bidResult ->
                        pendingBidResult = null
                        coroutineScope.launch {
                            fireDisplay(bidResult)
                        }
                    }
                }

                // Detach is ignored, so after the impression fires, attaching the view again does
                // not fire it a second time.
                override fun onViewDetachedFromWindow(v: View) {
                    // do nothing
                }
            }
        // When already attached, the new listener is dropped and the impression fires at once on
        // coroutineScope.
        if (isAttachedToWindow) {
            attachStateChangeListener?.let { removeOnAttachStateChangeListener(it) }
            attachStateChangeListener = null
            pendingBidResult = null
            coroutineScope.launch {
                fireDisplay(bidResult)
            }
        } else {
            // When not attached, the listener waits for the next attach to fire the impression.
            attachStateChangeListener?.let { addOnAttachStateChangeListener(it) }
        }
    }

    /**
     * Send the show log event and fire IMP BURL.
     */
    internal suspend fun fireDisplay(bidResult: BidSuccess) {
        // This SHOW log is sent as is, and a copy renamed to IMP is sent again once the BURL
        // result is known.
        val log =
            SdkLog.createWithBidSuccess(
                secondsCounter = "",
                screenDuration = durationBid.getElapsedDuration(),
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.SHOW,
                adFormat = "banner",
            )
        logService.send(log)
        // Increments the impression count under the name of the only entry in adFormats, if the
        // component exists.
        Initialization.solriviaMobileComponent?.userMetricsStore()?.incrementImpression(adFormats.first().name)
        // onDisplayed is called on Main only when BURL tracking succeeds. On error, the IMP log
        // carries the tracker's code and message instead.
        when (val bUrlTrack = bidResult.bidResponse.trackBUrl()) {
            is BUrlTrackResult.Success -> {
                withContext(Dispatchers.Main) { onDisplayed?.invoke() }
                logService.send(
                    sdkLog =
                        log.copy(
                            eventName = EventNames.IMP.value,
                        ),
                )
            }

            is BUrlTrackResult.Error -> {
                logService.send(
                    sdkLog =
                        log.copy(
                            error =
                                SdkLog.Error(
                                    code = bUrlTrack.code,
                                    text = bUrlTrack.message,
                                ),
                            eventName = EventNames.IMP.value,
                        ),
                )
            }
        }
    }

    private fun sendLogOnDisplay(bidResult: BidSuccess) {
        logService.send(
            SdkLog.createWithBidSuccess(
                secondsCounter = "",
                screenDuration = durationBid.getElapsedDuration(),
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.ON_DISPLAY,
                adFormat = "banner",
            ),
        )
    }

    /**
     * Click logs carry no duration. The video path passes a null url because it has none.
     */
    private fun sendLogClick(
        bidResult: BidSuccess,
        url: String?,
    ) {
        logService.send(
            SdkLog.createWithBidSuccess(
                secondsCounter = "",
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.CLICK,
                clickUrl = url,
                adFormat = "banner",
            ),
        )
    }

    /**
     * Reads the load timer and resets it, so the next render starts a new measurement.
     */
    private fun sendLogLoaded(bidResult: BidSuccess) {
        logService.send(
            SdkLog.createWithBidSuccess(
                secondsCounter = "",
                screenDuration = durationLoad.getElapsedDuration(),
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.LOAD,
                adFormat = "banner",
            ),
        )
        durationLoad.reset()
    }

    /**
     * Shares the load timer with sendLogLoaded and resets it the same way.
     */
    private fun sendLogNotLoaded(
        code: Int,
        error: String,
        bidResult: BidSuccess,
    ) {
        logService.send(
            SdkLog.createWithBidSuccess(
                secondsCounter = "",
                screenDuration = durationLoad.getElapsedDuration(),
                error = SdkLog.Error(code = code, text = error),
                bidResult = bidResult,
                sessionId = sessionId,
                eventValue = EventNames.LOAD,
                adFormat = "banner",
            ),
        )
        durationLoad.reset()
    }

    /**
     * Converts with dpToPx using this view's context.
     */
    private fun Number.getDpAsPx(): Float = dpToPx(context)
}
