/*
 * Runs one full-screen ad from bid to display. load waits for SDK start-up, injects dependencies
 * and bids on the IO dispatcher, then checks the winning bid and the price floor. onLoad notifies
 * the win and prepares the creative on the main thread, picking the HTML path (AdViewManager) or
 * the video path (VideoView) from response.isVideo. Both paths end in ready, which stores an
 * intent factory that show consumes once. The instance's state is shared across loads: its
 * sessionId, the bid and render duration trackers, showIntent and onDestroy.
 */
package com.solrivia.mobile.interstitialads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.BidParams
import com.solrivia.bidservice.BidService
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.bidservice.ResponseCache
import com.solrivia.bidservice.openrtb.BidFailure
import com.solrivia.bidservice.openrtb.BidResult
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.credentials.AdFormat as LogFormat
import com.solrivia.credentials.DurationTracker
import com.solrivia.credentials.EventNames
import com.solrivia.credentials.LogService
import com.solrivia.credentials.Rendering
import com.solrivia.credentials.SdkLog
import com.solrivia.mobile.BUrlTrackResult
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.ResponseData
import com.solrivia.mobile.SolriviaMobile
import com.solrivia.mobile.TestModeHelper
import com.solrivia.mobile.UserIdProvider
import com.solrivia.mobile.credentialsHolder.CredentialsHolder
import com.solrivia.mobile.credentialsHolder.IpHolder
import com.solrivia.mobile.events.WinNotifier
import com.solrivia.mobile.ext.createWithBidResult
import com.solrivia.mobile.getEcpmFromPlacement
import com.solrivia.mobile.isActualPriceSatisfiesBidFloor
import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration
import com.solrivia.mobile.legacy.converters.toLegacy
import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse
import com.solrivia.mobile.legacy.rendering.interstitial.DialogEventListener
import com.solrivia.mobile.legacy.rendering.interstitial.DialogEventListener.EventType
import com.solrivia.mobile.legacy.rendering.views.interstitial.InterstitialManager
import com.solrivia.mobile.legacy.rendering.views.webview.WebViewBase
import com.solrivia.mobile.trackBUrl
import com.solrivia.mobile.views.AdViewManager
import com.solrivia.mobile.views.InterstitialView
import com.solrivia.mobile.views.VideoView
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A full-screen ad: it bids, prepares the creative (HTML in a web view, VAST in a VideoView) and shows it in
 * InterstitialAdActivity or InterstitialVideoActivity.
 */
abstract class BaseInterstitialAd(private val context: Context, private val rewarded: Boolean) {

    /** Called when the creative is ready to show. */
    var onLoaded: (() -> Unit)? = null

    /** Called when the shown ad's impression was tracked. */
    var onDisplayed: (() -> Unit)? = null

    /** Called when the creative fails to load or render. */
    var onFailed: ((error: String) -> Unit)? = null
    /**
     * Runs after the CLICK log, from an HTML creative click or a video click-through.
     */
    var onClicked: (() -> Unit)? = null
    /**
     * Runs when the interstitial manager reports a CLOSED dialog event.
     */
    var onClosed: (() -> Unit)? = null

    /**
     * These lateinit fields are filled by the inject call in load, and every one of them is read
     * after it.
     */
    @Inject
    lateinit var deviceDataService: DeviceDataService

    @Inject
    lateinit var bidService: BidService

    @Inject
    lateinit var responseCache: ResponseCache

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var testModeHelper: TestModeHelper

    /**
     * Times the bid request, and is also read by the ON_DISPLAY, SHOW and IMP logs and by the SHOW
     * log of a render failure.
     */
    @Inject
    lateinit var durationBid: DurationTracker

    /**
     * Times creative preparation, from just before prepare until ready or a failure.
     */
    @Inject
    lateinit var durationLoad: DurationTracker

    /**
     * Owned by this ad. destroy cancels only its children, so the scope stays usable for a later
     * load.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * One id per ad object, so logs from repeated loads of the same instance share it.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * Both formats are requested in one bid, and the same list is the key cleared from
     * responseCache. Its first entry names the impression counter.
     */
    private val adFormats = listOf(AdFormat.INTERSTITIAL, AdFormat.VAST)
    private val logFormat = (if (rewarded) LogFormat.REWARDED else LogFormat.INTERSTITIAL).formatName

    /** Stores the prepared creative for its activity and gives the intent that starts it; null until it is ready. */
    private var showIntent: (() -> Intent)? = null
    /**
     * Set by prepare to release the view it created, and replaced on each prepare.
     */
    private var onDestroy: (() -> Unit)? = null

    /** The reward, for ads that give one, is earned when the video has played to its end. */
    protected open fun onVideoCompleted() {}

    /**
     * Load the ad; the callback runs on the main thread. onLoaded follows once the creative is ready to show.
     */
    fun load(loadParams: LoadParams = LoadParams(), callback: (result: InterstitialLoadResult) -> Unit) {
        // A new main-thread scope on every call, not coroutineScope, so destroy does not cancel a
        // pending callback.
        CoroutineScope(Dispatchers.Main).launch {
            callback(load(loadParams))
        }
    }

    /**
     * Load the ad. Success means a bid passed the checks; the creative is then prepared, and onLoaded or onFailed
     * follows.
     */
    suspend fun load(loadParams: LoadParams = LoadParams()): InterstitialLoadResult = withContext(Dispatchers.IO) {
        try {
            // Only an IllegalStateException from awaitInit becomes a failure result; other
            // exceptions propagate to the caller.
            SolriviaMobile.awaitInit()
        } catch (e: IllegalStateException) {
            return@withContext InterstitialLoadFailure("Solrivia SDK not initialized")
        }
        Initialization.solriviaMobileComponent?.inject(this@BaseInterstitialAd)
        // Bid timing starts before the screen size is read and the request parameters are built.
        durationBid.markStartTime()

        val (width, height) = deviceDataService.getScreenVirtualWidthAndHeight()
        // When loadParams.userId is null, the id from UserIdProvider is used. The helper decides
        // test mode from the caller's flag.
        val bidParams =
            BidParams(
                adFormats = adFormats,
                isRewarded = rewarded,
                adSize = AdSize(width, height),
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
        // Each branch below returns the load result. Failure branches log BID with a code and
        // reset the bid timer.
        when (val bidResult = bidService.getBid(bidParams)) {
            is BidFailure -> {
                // A failure is logged with the bid service's own code for it.
                log(EventNames.BID, bidResult, durationBid, bidResult.codeForLog, bidResult.error)
                durationBid.reset()
                InterstitialLoadFailure("error: ${bidResult.error}. requestId=\"${bidResult.bidRequest.id}\"")
            }

            is BidSuccess -> {
                val bid = bidResult.bidResponse.winningBid
                val requestId = bidResult.bidRequest.id
                // A filled response without a winning bid is logged with code 10002.
                if (bid == null) {
                    log(EventNames.BID, bidResult, durationBid, 10002, "Bid filled, but winningBid is null")
                    durationBid.reset()
                    InterstitialLoadFailure("Winning bid is null. requestId=\"$requestId\"")
                } else if (!bidResult.bidResponse.isActualPriceSatisfiesBidFloor(getEcpmFromPlacement(loadParams.placementName))) {
                    val error = "Bid filled, but actual price is lower than bidFloor. {placementName: ${loadParams.placementName}, price: ${bid.price}, }"
                    log(EventNames.BID, bidResult, durationBid, 402, error)
                    durationBid.reset()
                    InterstitialLoadFailure("No fill for price floor ${loadParams.placementName}. requestId=\"$requestId\", bidId=\"${bid.id}\", ")
                } else {
                    // onLoad only launches work and returns, so success is reported before the
                    // creative is ready; onLoaded or onFailed follows later.
                    onLoad(bidResult)
                    InterstitialLoadSuccess(ResponseData(price = bid.price, requestId = requestId, bidId = bid.id))
                }
            }
        }
    }

    /**
     * Show the loaded ad full screen. Without a creative ready to show, onFailed runs.
     */
    fun show() {
        // The intent is taken and cleared before use, so a second show without a new load calls
        // onFailed.
        val intent = showIntent
        showIntent = null
        if (intent == null) onFailed?.invoke("Interstitial ad is not ready") else context.startActivity(intent())
    }

    /**
     * Release the ad's creative.
     */
    fun destroy() {
        // Clearing the intent makes a later show report not ready.
        showIntent = null
        // A render still pending is dropped.
        coroutineScope.coroutineContext.cancelChildren()
        // Releases the view from the last prepare, and clears the hook so a repeated destroy does
        // nothing.
        onDestroy?.invoke()
        onDestroy = null
    }

    /**
     * The BID success log and the win notice run on the IO scope, so destroy can cancel them
     * before rendering.
     */
    private fun onLoad(bidResult: BidSuccess) = coroutineScope.launch {
        log(EventNames.BID, bidResult, durationBid)
        durationBid.reset()
        val configuration =
            if (rewarded) AdUnitConfiguration.createRewardedAdUnitConfiguration() else AdUnitConfiguration.createInterstitialAdUnitConfiguration()
        // Each load gets a new configuration and so a new broadcast id.
        val response = bidResult.bidResponse.toLegacy(configuration)
        // The win is notified before rendering, so it goes out even when the creative later fails.
        WinNotifier().notifyWin(response)
        // prepare creates views, so it runs on the main thread. A throw from it is logged as SHOW
        // with code 30001 and reported through fail.
        withContext(Dispatchers.Main) {
            try {
                durationLoad.markStartTime()
                prepare(bidResult, configuration, response)
            } catch (exc: Throwable) {
                log(EventNames.SHOW, bidResult, durationLoad, 30001, exc.message)
                durationLoad.reset()
                fail(bidResult, exc.message)
            }
        }
    }

    /**
     * Renders the creative in a full-screen InterstitialView, run by an InterstitialManager whose dialog events (from
     * either activity) reach this ad.
     */
    private fun prepare(
        bidResult: BidSuccess,
        configuration: AdUnitConfiguration,
        response: BidResponse,
    ) {
        val interstitialView = InterstitialView(context)
        val manager = InterstitialManager()
        // Display properties are set before any view or listener uses the manager.
        val closeDelay = manager.applyRendering()
        // The click target comes from the winning bid, and may be null.
        manager.setClickUrl(bidResult.bidResponse.winningBid?.clickTarget)
        val videoView = if (response.isVideo) VideoView(context, configuration) else null
        // The same listener serves both activities and is also handed to the video store. Events
        // other than SHOWN and CLOSED set the mute flag: MUTE mutes, any other unmutes. On the
        // HTML path videoView is null, so they do nothing.
        manager.dialogEventListener =
            DialogEventListener { event ->
                when (event) {
                    // ON_DISPLAY is logged at once, while SHOW and IMP follow from fireDisplay on
                    // the IO scope.
                    EventType.SHOWN -> {
                        log(EventNames.ON_DISPLAY, bidResult, durationBid)
                        coroutineScope.launch { fireDisplay(bidResult) }
                    }
                    EventType.CLOSED -> onClosed?.invoke()
                    else -> videoView?.isMuted = event == EventType.MUTE
                }
            }

        if (videoView == null) {
            val adViewManager = AdViewManager(context, interstitialView, manager)
            // The activity data is stored only when show calls the intent lambda, not when the
            // view is ready. An Activity context and any other context get different intent
            // builders.
            adViewManager.setOnViewReadyForImmediateDisplay { view ->
                ready(bidResult) {
                    val id = InterstitialAdActivity.storeInterstitialData(interstitialView, view as WebViewBase, manager, closeDelay)
                    if (context is Activity) InterstitialAdActivity.createIntentActivity(context, id) else InterstitialAdActivity.createIntentContext(context, id)
                }
            }
            // A missing error message is replaced by "onFailedToLoad".
            adViewManager.setOnFailedToLoad { error -> loadFailed(bidResult, error.message ?: "onFailedToLoad") }
            adViewManager.setOnCreativeClicked { url -> click(bidResult, url) }
            // Loading starts before onDestroy is set, so a failure callback may run first.
            adViewManager.loadBidTransaction(configuration, response)
            onDestroy = { adViewManager.destroy() }
        } else {
            // The video fills the whole interstitial view.
            interstitialView.addView(videoView, MATCH_PARENT, MATCH_PARENT)
            manager.setVideoView(videoView)
            videoView.onLoaded = {
                ready(bidResult) {
                    val id = InterstitialVideoActivity.storeVideoData(interstitialView, manager, configuration, false, manager.dialogEventListener)
                    if (context is Activity) InterstitialVideoActivity.createIntentActivity(context, id) else InterstitialVideoActivity.createIntentContext(context, id)
                }
            }
            videoView.onLoadFailed = { error -> loadFailed(bidResult, error) }
            videoView.onClickThroughOpened = { click(bidResult, null) }
            // The subclass hook, where a rewarded ad grants its reward.
            videoView.onCompleted = { onVideoCompleted() }
            videoView.isVideoPlayerClick = true
            videoView.loadAd(configuration, response)
            onDestroy = { videoView.destroy() }
        }
    }

    /**
     * Sets the display properties from the credentials' rendering settings (their defaults without credentials) and
     * returns the close button delay of HTML creatives in seconds.
     */
    private fun InterstitialManager.applyRendering(): Int {
        // Without credentials, a default Rendering supplies every value.
        val rendering = CredentialsHolder.credentialsResponse?.rendering ?: Rendering()
        interstitialDisplayProperties.apply {
            // soundOn true means unmuted. A null setting leaves the manager's value, as do the
            // skip-delay and frequency settings.
            rendering.soundOn?.let { isMuted = !it }
            (if (rewarded) rendering.rewardedSkipDelay else rendering.interstitialSkipDelay)?.let { skipDelay = it }
            rendering.clickOnCloseFrequency?.let { clickOnCloseFrequency = it }
        }
        // With no close delay in the settings, the default constant is used.
        return rendering.closeDelay ?: Rendering.DEFAULT_CLOSE_DELAY
    }

    private fun ready(
        bidResult: BidSuccess,
        intent: () -> Intent,
    ) {
        // Cached responses for both formats are dropped after a render, on success and on failure
        // alike.
        responseCache.remove(adFormats)
        log(EventNames.LOAD, bidResult, durationLoad)
        durationLoad.reset()
        // Stored before onLoaded runs, so calling show from inside onLoaded works.
        showIntent = intent
        onLoaded?.invoke()
    }

    /** A render failure is logged twice: as LOAD with code 20001 and as SHOW with code 30002. */
    private fun loadFailed(
        bidResult: BidSuccess,
        error: String,
    ) {
        responseCache.remove(adFormats)
        log(EventNames.LOAD, bidResult, durationLoad, 20001, error)
        durationLoad.reset()
        // The SHOW failure uses the bid timer, which is not reset here.
        log(EventNames.SHOW, bidResult, durationBid, 30002, error)
        fail(bidResult, error)
    }

    private fun fail(
        bidResult: BidSuccess,
        error: String?,
    ) {
        // For error "timeout", request id r1 and bid id b1, the message is: error: timeout.
        // requestId=r1, bidId="b1".
        onFailed?.invoke("error: $error. requestId=${bidResult.bidRequest.id}, bidId=\"${bidResult.bidResponse.winningBid?.id}\"")
    }

    private fun click(
        bidResult: BidSuccess,
        url: String?,
    ) {
        // The CLICK log has no duration. url is null for video click-throughs.
        log(EventNames.CLICK, bidResult, null, clickUrl = url)
        onClicked?.invoke()
    }

    /**
     * Sends the show log and fires the IMP burl; onDisplayed runs only when the burl tracking succeeds, and the IMP
     * log carries the tracking error otherwise.
     */
    private suspend fun fireDisplay(bidResult: BidSuccess) {
        // SHOW is sent before the impression is counted and the burl is tracked; its copy becomes
        // the IMP log.
        val log = log(EventNames.SHOW, bidResult, durationBid)
        // The counter key is the first format's name, INTERSTITIAL, even for rewarded and video
        // ads.
        Initialization.solriviaMobileComponent?.userMetricsStore()?.incrementImpression(adFormats.first().name)
        when (val bUrlTrack = bidResult.bidResponse.trackBUrl()) {
            is BUrlTrackResult.Success -> {
                // onDisplayed runs on the main thread before the IMP log is sent.
                withContext(Dispatchers.Main) { onDisplayed?.invoke() }
                logService.send(log.copy(eventName = EventNames.IMP.value))
            }

            is BUrlTrackResult.Error ->
                logService.send(
                    log.copy(error = SdkLog.Error(code = bUrlTrack.code, text = bUrlTrack.message), eventName = EventNames.IMP.value),
                )
        }
    }

    /**
     * Builds the SdkLog, sends it and returns it, so callers can send altered copies. An error
     * text without a code is dropped, since the Error is made only when code is set.
     */
    private fun log(
        event: EventNames,
        bidResult: BidResult,
        duration: DurationTracker?,
        code: Int? = null,
        error: String? = null,
        clickUrl: String? = null,
    ): SdkLog =
        SdkLog.createWithBidResult(
            secondsCounter = "",
            screenDuration = duration?.getElapsedDuration(),
            error = code?.let { SdkLog.Error(code = it, text = error) },
            bidResult = bidResult,
            sessionId = sessionId,
            eventValue = event,
            clickUrl = clickUrl,
            adFormat = logFormat,
        ).also { logService.send(it) }
}
