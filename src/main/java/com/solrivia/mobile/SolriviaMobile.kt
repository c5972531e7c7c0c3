/*
 * Serves as the SDK's public entry point for startup, event reporting, bid tokens and teardown.
 * Each service getter looks up `Initialization.solriviaMobileComponent` on every access, so all of
 * them yield null until `Initialization` has populated that component. `init` runs on the main
 * thread and does several things: it registers the foreground tracker, builds the component,
 * starts the ping scheduler and starts the legacy SDK. The legacy SDK's callback completes
 * `initDeferred`, which is what `awaitInit` suspends on. `onDestroy` cancels the shared scope and
 * that deferred, then runs cleanup.
 */
package com.solrivia.mobile

import android.app.Application
import android.content.Context
import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.token.BidTokenService
import com.solrivia.credentials.EventNames
import com.solrivia.credentials.LogService
import com.solrivia.credentials.SdkLog
import com.solrivia.di.CleanupManager
import com.solrivia.mobile.credentialsHolder.IpHolder
import com.solrivia.mobile.eventService.eventService.EventService
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import com.solrivia.mobile.pingScheduler.PingScheduler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SolriviaMobile {

    val VERSION: String
        get() = "1.5.0"

    val TAG: String
        get() = javaClass.name

    /**
     * SupervisorJob keeps one failed launch (a callback or an event send) from cancelling the
     * others. Once `onDestroy` cancels this scope, later launches never run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    internal var initDeferred: CompletableDeferred<Unit>? = null

    /**
     * This checks the component, not `initDeferred`, so it can be true before the legacy SDK has
     * finished starting.
     */
    val isInitialized: Boolean
        get() = Initialization.solriviaMobileComponent != null

    internal val eventService: EventService?
        get() = Initialization.solriviaMobileComponent?.eventService()

    private val cleanupManager: CleanupManager?
        get() = Initialization.solriviaMobileComponent?.cleanupManager()

    internal val logService: LogService?
        get() = Initialization.solriviaMobileComponent?.logServiceCredentials()

    internal val pingScheduler: PingScheduler?
        get() = Initialization.solriviaMobileComponent?.pingScheduler()

    private val bidSuccessLogHolder: BidSuccessLogHolder?
        get() = Initialization.solriviaMobileComponent?.bidSuccessLogHolder()

    private val bidTokenService: BidTokenService?
        get() = Initialization.solriviaMobileComponent?.bidTokenService()

    fun init(context: Context, initParams: InitParams, callback: (InitResult) -> Unit) {
        scope.launch { callback(init(context, initParams)) }
    }

    suspend fun init(context: Context, initParams: InitParams = InitParams()): InitResult =
        withContext(Dispatchers.Main) {
            // A repeat call returns early only once the component exists. Before that, each call
            // registers the lifecycle tracker again.
            if (isInitialized) return@withContext InitSuccess

            (context.applicationContext as Application).registerActivityLifecycleCallbacks(ForegroundActivityTracker)

            // The deferred is created before the legacy start so its callback has something to
            // complete.
            initDeferred = CompletableDeferred()
            Initialization(context, initParams)
            pingScheduler?.start {
                IpHolder.updateIp(it)
            }
            com.solrivia.mobile.legacy.SolriviaMobile.initializeSdk(context) { _ ->
                initDeferred?.complete(Unit)
                try {
                    // This runs after the deferred is completed. A throw here is reported as an
                    // EXCEPTION log instead of escaping the callback.
                    Initialization.solriviaMobileComponent?.userMetricsStore()?.onSessionStart()
                } catch (e: Throwable) {
                    logService?.send(
                        SdkLog(
                            error = SdkLog.Error(text = "$TAG  ${e.message ?: ""}"),
                            eventName = EventNames.EXCEPTION.value
                        )
                    )
                }
            }
            logService?.send(SdkLog(eventName = EventNames.START.value))
            // This success is returned without waiting for the legacy SDK. Callers that need it
            // ready must call `awaitInit`.
            InitSuccess
        }

    fun sendEvent(
        eventName: String,
        params: Map<String, Any>? = null,
    ) {
        scope.launch {
            // Values are stringified before sending, so 3 becomes "3". This send is asynchronous,
            // while the log below is sent immediately.
            eventService?.sendEvent(eventName, params?.mapValues { it.value.toString() })
        }
        val bidParams = bidSuccessLogHolder?.bidParams
        // Uses the first stored format, or NONE when there are no bid params. A missing tag id
        // becomes an empty string for the lookup.
        val adFormat = bidParams?.adFormats?.firstOrNull() ?: AdFormat.NONE
        val bidSuccess = bidSuccessLogHolder?.getBidSuccess(bidParams?.impTagId ?: "", adFormat)
        logService?.send(
            SdkLog(
                format = adFormat.name,
                crid = bidSuccess?.bidResponse?.winningBid?.crId,
                placement = bidSuccess?.bidRequest?.imps?.firstOrNull()?.tagId,
                bidreqid = bidSuccess?.bidRequest?.id,
                ipv4 = bidSuccess?.bidRequest?.device?.ip,
                ipv6 = bidSuccess?.bidRequest?.device?.ipv6,
                uniqueId = bidSuccess?.bidRequest?.user?.id,
                bidrespid = bidSuccess?.bidResponse?.id,
                bidid = bidSuccess?.bidResponse?.winningBid?.id,
                eventName = eventName
            )
        )
    }

    suspend fun awaitInit() {
        // Throws when `init` never reached deferred creation. After `onDestroy`, `await` fails
        // with cancellation instead.
        val deferred = initDeferred ?: throw IllegalStateException("Solrivia SDK not initialized")
        deferred.await()
    }

    fun onDestroy() {
        scope.cancel()
        initDeferred?.cancel()
        cleanupManager?.cleanup()
    }

    suspend fun getBidToken(format: String, adSize: AdSize? = null, placementId: String? = null): String {
        if (!isInitialized) throw IllegalStateException("Solrivia SDK not initialized. Call SolriviaMobile.init() first.")

        // The null branch covers a component that exists but returns no token service.
        return bidTokenService?.getBidToken(format, adSize, placementId) ?: throw IllegalStateException("BidTokenService not available")
    }
}
