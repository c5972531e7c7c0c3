/*
 * Drives five stages in a fixed order from run(): the SDK's own API, the MAX adapter, the crash
 * handler with Unity's activity, the banner task view's listeners and the tracker's builder. It
 * then shuts the SDK down and lists every request the backend received. Every callback goes
 * through say, which records the line in heard before printing it. waitFor drives the main looper
 * until a line with the wanted prefix shows up, so each stage's callbacks are heard before the
 * next stage starts. Full-screen ads share launchAndClose, which launches by hand the activity
 * start that Robolectric only records.
 */
package com.solrivia.example

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.fenritro.crashHandler.CustomNativeCrashHandler
import com.my.tracker.obfuscated.d0
import com.my.tracker.obfuscated.g0
import com.my.tracker.obfuscated.h0
import com.nornelix.control.banner.AlxBannerTaskView
import com.nornelix.control.banner.BannerViewListener
import com.nornelix.control.banner.DeeplinkListener
import com.nornelix.core.OmAdSafe
import com.nornelix.view.banner.AlxBannerWebView
import com.solrivia.TestSupport
import com.solrivia.ads.adapter.applovin.SolriviaMediationAdapter
import com.solrivia.backend.BackendServer
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.token.BidTokenProto
import com.solrivia.mobile.InitParams
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.R
import com.solrivia.mobile.SolriviaMobile
import com.solrivia.mobile.bannerads.BannerSize
import com.solrivia.mobile.bannerads.BannerView
import com.solrivia.mobile.interstitialads.BaseInterstitialAd
import com.solrivia.mobile.interstitialads.InterstitialAd
import com.solrivia.mobile.rewardedads.RewardedAd
import com.solrivia.mobile.views.PreparingVideoView
import com.solrivia.mobile.views.ScriptingWebView
import com.unity3d.player.UnityPlayer
import java.io.File
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLog
import android.widget.VideoView as Player

/**
 * Plays each host's part against the project's real classes and prints what each call gave back: the Android app
 * (Robolectric hosts it), AppLovin MAX (the adapter's host), Unity (the crash handler's), the com.nornelix banner task
 * view (its two listeners') and the tracker (h0's). The renderer's part, a web page finishing (the shadow at the
 * bottom) and a video becoming prepared once its player is in a window (PreparingVideoView), is played by shadows.
 * Run: see README.md, "Example".
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SolriviaExample.FinishingWebView::class, PreparingVideoView::class])
class SolriviaExample {
    /**
     * Its shadow records the intents the SDK starts; launchAndClose and the MAX link tap read them
     * from here.
     */
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Started when the test class is built, before any SDK call, so every request of every stage
     * reaches it; run() stops it at the end.
     */
    private val backend = TestSupport.startBackend()
    /**
     * setup() takes the activity through create, start and resume, so the SDK is handed a live,
     * resumed activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Set as the content view so that banners added to it are attached to the activity's window.
     */
    private val layout = FrameLayout(activity).also { activity.setContentView(it) }

    /** Every callback line printed so far; callbacks may come from the SDK's background threads. */
    private val heard = CopyOnWriteArrayList<String>()

    /**
     * The line is stored before it is printed, so a waitFor on the main thread can see a line said
     * from a background thread.
     */
    private fun say(line: String) {
        heard += line
        println(line)
    }

    /** Runs the main looper until a line starting with [start] was heard; says so when none comes. */
    private fun waitFor(start: String) = runCatching { TestSupport.idleUntil { heard.any { it.startsWith(start) } } }
        .onFailure { println("$start: nothing within 10 s") }

    @Test
    fun run() {
        // Each stage waits for its own callbacks, so the stages never overlap;
        // SolriviaMobile.onDestroy runs only after all five have returned.
        app()
        max()
        unity()
        bannerTaskView()
        tracker()
        SolriviaMobile.onDestroy()
        // The count is taken after onDestroy, so it covers the requests of all stages, including
        // any sent during shutdown.
        say("[app] onDestroy: done; the stand-in server received ${backend.requests.size} requests:")
        backend.requests.forEach { println("  ${it.method} ${it.path}") }
        backend.stop()
    }

    private fun app() {
        // The callback's argument is printed by its class name, for example InitSuccess.
        SolriviaMobile.init(activity, InitParams()) { say("[app] init: ${it::class.simpleName}") }
        waitFor("[app] init")

        // As MAX does, the app puts the banner in its layout once it has loaded: the first load runs outside any.
        val banner = BannerView(activity)
        // One BannerView loads twice; its callbacks are replaced on each pass, so the printed kind
        // is the creative of the load in progress.
        for ((kind, creative) in listOf("VAST" to BackendServer.CREATIVE_VAST, "HTML" to BackendServer.CREATIVE_HTML)) {
            // The view is added to the layout only on the first load; on the second, parent is
            // already the layout. The ad is taken as the banner's first child.
            banner.onLoaded = {
                if (banner.parent == null) layout.addView(banner)
                val ad = banner.getChildAt(0)
                say("[app] banner $kind: onLoaded, ${ad.javaClass.simpleName} ${ad.layoutParams.width}x${ad.layoutParams.height} px")
            }
            banner.onDisplayed = { say("[app] banner $kind: onDisplayed") }
            banner.onFailed = { say("[app] banner $kind: onFailed $it") }
            banner.load(BannerSize.BANNER_320x50, LoadParams(testCreativeId = creative)) {
                say("[app] banner $kind: load -> $it")
            }
            // Waiting for onDisplayed, not onLoaded, keeps the next pass from replacing
            // onDisplayed before the current creative has been shown.
            waitFor("[app] banner $kind: onDisplayed")
        }

        // Each full-screen ad gets a fresh instance and runs the whole load, show and close cycle
        // before the next begins.
        fullScreen("interstitial HTML", InterstitialAd(activity), BackendServer.CREATIVE_HTML)
        fullScreen("interstitial MRAID", InterstitialAd(activity), BackendServer.CREATIVE_MRAID)
        fullScreen("interstitial VAST", InterstitialAd(activity), BackendServer.CREATIVE_VAST)
        // onRewarded is set here because fullScreen sets only the callbacks common to every
        // full-screen ad.
        val rewarded = RewardedAd(activity).apply { onRewarded = { say("[app] rewarded VAST: onRewarded") } }
        fullScreen("rewarded VAST", rewarded, BackendServer.CREATIVE_VAST)

        // Snapshot of the request count, so that only requests sent after sendEvent are searched;
        // with 12 earlier requests, drop(12) skips them all.
        val sent = backend.requests.size
        SolriviaMobile.sendEvent("level_complete", mapOf("level" to 3))
        // Earlier requests to /sdk are skipped by the drop, so the one found is the event's own.
        TestSupport.idleUntil { backend.requests.drop(sent).any { it.path == "/sdk" } }
        val event = backend.requests.drop(sent).first { it.path == "/sdk" }
        say("[app] sendEvent: ${event.method} ${event.path} ${event.body}")

        var token: String? = null
        // getBidToken suspends, so it runs in a coroutine on the main thread, which makes progress
        // only while idleUntil drives the main looper.
        MainScope().launch { token = SolriviaMobile.getBidToken("banner", AdSize(320, 50), "main_menu") }
        TestSupport.idleUntil { token != null }
        // The token is standard Base64 text of a protobuf BidToken; decoding it back shows what
        // the SDK put in.
        val decoded = BidTokenProto.BidToken.parseFrom(Base64.getDecoder().decode(token))
        say("[app] getBidToken: ${token!!.length} chars, decoding to " +
            "format=${decoded.format} ${decoded.width}x${decoded.height} placement=${decoded.placementId} " +
            "sdk=${decoded.sdkVersion} ipv4=${decoded.ipv4} interfaces=${decoded.networkInterfacesCount}")
    }

    /**
     * The steps run in this order: load, wait for onLoaded, show, play out and close, then wait
     * for onClosed; show is called only after onLoaded has been heard or waitFor has timed out.
     */
    private fun fullScreen(name: String, ad: BaseInterstitialAd, creative: Int) {
        ad.onLoaded = { say("[app] $name: onLoaded") }
        ad.onDisplayed = { say("[app] $name: onDisplayed") }
        ad.onFailed = { say("[app] $name: onFailed $it") }
        ad.onClicked = { say("[app] $name: onClicked") }
        ad.onClosed = { say("[app] $name: onClosed") }
        ad.load(LoadParams(testCreativeId = creative)) { say("[app] $name: load -> $it") }
        waitFor("[app] $name: onLoaded")
        // show() starts an activity; Robolectric only records the intent, so launchAndClose
        // launches it.
        ad.show()
        launchAndClose("[app] $name", "[app] $name: onDisplayed")
        waitFor("[app] $name: onClosed")
    }

    /**
     * The host launches the activity that the SDK started; the renderer plays its video, if any, to the end; the user
     * presses the close button once it shows (after [shown] was heard); the system then destroys the finished activity.
     */
    private fun launchAndClose(who: String, shown: String) {
        // Takes the next recorded intent; it is null when show started no activity, and the step
        // then prints that and returns.
        val intent = shadowOf(application).nextStartedActivity ?: return println("$who: no activity was started")
        val name = intent.component!!.className
        println("$who: the host launches ${name.substringAfterLast('.')}")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        val root = screen.get().window.decorView
        waitFor(shown)
        // Calling the completion listener with a fresh MediaPlayer plays the role of the video
        // ending; nothing happens when there is no player or no listener.
        root.find(Player::class.java)?.let { shadowOf(it).onCompletionListener?.onCompletion(MediaPlayer()) }
        val close = root.findViewById<View>(R.id.iv_close_interstitial) ?: return println("$who: no close button")
        val start = System.currentTimeMillis()
        // runCatching lets a button that never becomes visible still be timed and pressed.
        runCatching { TestSupport.idleUntil { close.visibility == View.VISIBLE } }
        // Integer division keeps whole tenths of a second: 5,370 ms gives 53, printed as 5.3 s.
        println("$who: close button visible after ${(System.currentTimeMillis() - start) / 100 / 10.0} s, pressed")
        close.performClick()
        // The lifecycle is driven to destroy only when the click finished the activity; otherwise
        // the activity is left as it is.
        if (screen.get().isFinishing) screen.pause().stop().destroy()
    }

    /**
     * Depth-first and pre-order: returns this view when it matches, else the first match among the
     * children in index order; a plain View that does not match gives null.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> it.getChildAt(i).find(type) } }

    /**
     * Set only when the banner loads; when the load fails it stays null and the link-tap step is
     * skipped.
     */
    private var maxBanner: View? = null

    private fun max() {
        val adapter = SolriviaMediationAdapter(AppLovinSdk())
        val extras = mapOf<String, Any>("age" to 30, "gender" to "female")
        val params = MaxAdapterResponseParameters("max_placement", extras, false, true, false)
        adapter.initialize(object : MaxAdapterInitializationParameters {}, activity) { status, _ ->
            say("[max] initialize: $status, sdk ${adapter.sdkVersion}, adapter ${adapter.adapterVersion}")
        }
        adapter.loadAdViewAd(params, MaxAdFormat.BANNER, activity, object : MaxAdViewAdapterListener {
            override fun onAdViewAdLoaded(adView: View, extraInfo: Bundle) {
                say("[max] onAdViewAdLoaded: ${adView.javaClass.simpleName} ${extraInfo.text()}")
                // Adding the view to the layout puts it in the window, like MAX showing the
                // banner.
                layout.addView(adView)
                maxBanner = adView
            }
            override fun onAdViewAdLoadFailed(error: MaxAdapterError) = say("[max] onAdViewAdLoadFailed: ${error.text()}")
            override fun onAdViewAdDisplayFailed(error: MaxAdapterError) =
                say("[max] onAdViewAdDisplayFailed: ${error.text()}")
            override fun onAdViewAdClicked() = say("[max] onAdViewAdClicked")
            override fun onAdViewAdHidden() = say("[max] onAdViewAdHidden")
        })
        // The prefix matches any banner callback (Loaded, LoadFailed, DisplayFailed, Clicked,
        // Hidden), so a failure also ends the wait.
        waitFor("[max] onAdViewAd")
        maxBanner?.find(WebView::class.java)?.let { web ->
            // The user taps the banner's link, which opens outside the app, and later comes back to it.
            val link = Regex("href=\"([^\"]+)\"").find(shadowOf(web).lastLoadDataWithBaseURL.data)!!.groupValues[1]
            @Suppress("DEPRECATION")
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
            // Prints the data URI of the activity the tap started, or null when none was started.
            println("[max] the user opened ${shadowOf(application).nextStartedActivity?.dataString} and comes back")
            // Losing and then regaining window focus plays the user leaving the app and coming
            // back.
            web.rootView.dispatchWindowFocusChanged(false)
            web.rootView.dispatchWindowFocusChanged(true)
            waitFor("[max] onAdViewAdHidden")
        }

        val interstitial = object : MaxInterstitialAdapterListener {
            override fun onInterstitialAdLoaded(extraInfo: Bundle) = say("[max] onInterstitialAdLoaded: ${extraInfo.text()}")
            override fun onInterstitialAdLoadFailed(error: MaxAdapterError) =
                say("[max] onInterstitialAdLoadFailed: ${error.text()}")
            override fun onInterstitialAdDisplayed() = say("[max] onInterstitialAdDisplayed")
            override fun onInterstitialAdDisplayFailed(error: MaxAdapterError) =
                say("[max] onInterstitialAdDisplayFailed: ${error.text()}")
            override fun onInterstitialAdClicked() = say("[max] onInterstitialAdClicked")
            override fun onInterstitialAdHidden() = say("[max] onInterstitialAdHidden")
        }
        // The same listener object is passed to load and show, as MAX does.
        adapter.loadInterstitialAd(params, activity, interstitial)
        // The prefix covers both onInterstitialAdLoaded and onInterstitialAdLoadFailed.
        waitFor("[max] onInterstitialAdLoad")
        adapter.showInterstitialAd(params, activity, interstitial)
        launchAndClose("[max] interstitial", "[max] onInterstitialAdDisplayed")
        waitFor("[max] onInterstitialAdHidden")

        val rewarded = object : MaxRewardedAdapterListener {
            override fun onRewardedAdLoaded(extraInfo: Bundle) = say("[max] onRewardedAdLoaded: ${extraInfo.text()}")
            override fun onRewardedAdLoadFailed(error: MaxAdapterError) = say("[max] onRewardedAdLoadFailed: ${error.text()}")
            override fun onRewardedAdDisplayed() = say("[max] onRewardedAdDisplayed")
            override fun onRewardedAdDisplayFailed(error: MaxAdapterError) =
                say("[max] onRewardedAdDisplayFailed: ${error.text()}")
            override fun onRewardedAdClicked() = say("[max] onRewardedAdClicked")
            override fun onRewardedAdHidden() = say("[max] onRewardedAdHidden")
            override fun onUserRewarded(reward: MaxReward) = say("[max] onUserRewarded: '${reward.label}' x${reward.amount}")
        }
        adapter.loadRewardedAd(params, activity, rewarded)
        waitFor("[max] onRewardedAdLoad")
        adapter.showRewardedAd(params, activity, rewarded)
        launchAndClose("[max] rewarded", "[max] onRewardedAdDisplayed")
        waitFor("[max] onRewardedAdHidden")
    }

    /**
     * Keys are sorted so the output is stable; getString gives null for a value that is not a
     * String, so {a=1, b=x} holds only String values.
     */
    private fun Bundle.text() = keySet().sorted().joinToString(", ", "{", "}") { "$it=${getString(it)}" }

    private fun MaxAdapterError.text() = "$code $message ($mediatedNetworkErrorCode: $mediatedNetworkErrorMessage)"

    private fun unity() {
        // Unity creates its activity, sets currentActivity, and has its own crash handler in place already.
        val game = Robolectric.buildActivity(Activity::class.java).create()
        UnityPlayer.currentActivity = game.get()
        val original = Thread.getDefaultUncaughtExceptionHandler()
        // Unity's handler is put in place before install, so the crash handler is installed over
        // an existing default handler.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            say("[unity] Unity's own handler got \"${e.message}\" on ${thread.name}")
        }
        val report = File(game.get().filesDir, "crash_report.txt")
        // The report's directory and file name are passed separately.
        CustomNativeCrashHandler.install(report.parent, report.name, true)
        game.start().resume()
        val crash = IllegalStateException("game crashed")
        // The crash is handed straight to whatever default handler is in place after install, so
        // nothing is thrown on the test thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        say("[unity] report file ${report.name}:\n" + report.readText())
        // Restores the handler that was in place before this stage, so later code runs with it.
        Thread.setDefaultUncaughtExceptionHandler(original)
    }

    private fun bannerTaskView() {
        val task = AlxBannerTaskView(activity).apply {
            mViewListener = object : AlxBannerTaskView.ViewListener {
                override fun onAdClick() = say("[task view] its listener: onAdClick")
                override fun onAdShow() = say("[task view] its listener: onAdShow")
            }
            // The web view and the preview view are children of the task view; the child count
            // printed after the close click shows which ones remain.
            mBannerView = AlxBannerWebView(activity).also { addView(it) }
            mOmAdSafe = OmAdSafe()
            isShowCloseBn = true
            mUIData = "ad"
            mPreviewView = View(activity).also { addView(it) }
        }
        // The listener's callbacks are called directly, as the banner web view would call them,
        // and the task view's fields are read after each one.
        val listener = BannerViewListener(task)
        listener.onViewShow()
        val om = task.mOmAdSafe
        say("[task view] onViewShow: session started=${om.sessionStarted} on ${om.webView?.javaClass?.simpleName}, " +
            "impressions=${om.impressions}, obstructions=${om.friendlyObstructions.map { "${it.purpose} '${it.reason}'" }}, " +
            "preview removed=${task.mPreviewView == null}")
        listener.onViewClick("https://advertiser.invalid/landing")
        say("[task view] onViewClick: clicks=${task.clickedUrls}, preview torn down by click=${task.previewDestroyedByClick}")
        listener.onCloseClick()
        say("[task view] onCloseClick: hidden=${task.visibility == View.GONE}, children=${task.childCount}")
        DeeplinkListener(task).apply {
            onLinkOpen(true)
            onDeeplinkResult(true, null)
            onDeeplinkResult(false, "no app for the link")
        }
        // ShadowLog keeps log lines by tag; this prints everything logged under the task view's
        // tag during the stage.
        ShadowLog.getLogsForTag("AlxBannerTaskView").forEach { say("[task view] log: ${it.msg}") }
    }

    private fun tracker() {
        val shared = h0.a()
        // Compares two calls by identity.
        say("[tracker] h0.a() is one shared instance: ${shared === h0.a()}")
        // Builds once with the session flag true and once with it false; each line counts the
        // public fields of the result that are non-null, read through reflection.
        for (session in listOf(true, false)) {
            val built = shared.a(null, session, Context.MODE_PRIVATE, "https://tracker.invalid/api", null, application)
            say("[tracker] a(trackerSession=$session): g0 of ${g0::class.java.fields.count { it.get(built) != null }} parts, " +
                "sessionInfo=${if (built.sessionInfo === d0.c) "d0.c" else "a new d0"}, httpApiUrl=${built.httpSender.httpApiUrl}, " +
                "preferenceMode=${built.preferenceStore.preferenceMode}")
        }
    }

    /**
     * The renderer's part for web views (Robolectric's loads nothing): the page loaded into one finishes, once the
     * scripts it loads have run (ScriptingWebView, which also answers the SDK's evaluateJavascript).
     */
    @Implements(WebView::class)
    class FinishingWebView : ScriptingWebView() {
        /**
         * Robolectric injects the WebView being shadowed; it is the view passed to onPageFinished.
         */
        @RealObject
        private lateinit var view: WebView

        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mime: String?, encoding: String?, history: String?) {
            // The load is passed on first, so the load is recorded and can be read back; max()
            // reads lastLoadDataWithBaseURL to find the banner's link.
            super.loadDataWithBaseURL(baseUrl, data, mime, encoding, history)
            // Reported later on the main thread, and only when a client is set.
            render { webViewClient?.onPageFinished(view, baseUrl) }
        }
    }
}

/** The renderer works on its own thread and takes a moment (50 ms here), then reports on the main thread. */
private fun render(done: () -> Unit) = thread {
    // Runs on its own thread, so the sleep never blocks the main looper.
    Thread.sleep(50)
    // Posted to the main looper, so done runs only when the test drives it, for example inside
    // idleUntil.
    Handler(Looper.getMainLooper()).post(done)
}
