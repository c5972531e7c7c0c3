/*
 * Shows a full-screen interstitial ad from a web view, a container and a manager that the caller
 * registers beforehand. A caller stores them in the static map with storeInterstitialData,
 * launches the activity with the returned id through one of the intent builders, and onCreate
 * looks the data up by that id. It then moves the web view into the container and makes the
 * container the content view. After that it adds the close and sound buttons on top. MRAID ads
 * first fetch expand properties asynchronously before they are made visible. onDestroy runs
 * cleanup, sends CLOSED and drops the stored entry.
 */
package com.solrivia.mobile.interstitialads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solrivia.mobile.R
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.api.exceptions.AdException
import com.solrivia.mobile.legacy.rendering.interstitial.DialogEventListener
import com.solrivia.mobile.legacy.rendering.mraid.handler.FetchPropertiesHandler
import com.solrivia.mobile.legacy.rendering.mraid.methods.others.OrientationManager
import com.solrivia.mobile.legacy.rendering.sdk.ManagersResolver
import com.solrivia.mobile.legacy.rendering.sdk.deviceData.managers.DeviceInfoManager
import com.solrivia.mobile.legacy.rendering.utils.broadcast.OrientationBroadcastReceiver
import com.solrivia.mobile.legacy.rendering.utils.helpers.InsetsUtils
import com.solrivia.mobile.legacy.rendering.utils.helpers.Utils
import com.solrivia.mobile.legacy.rendering.views.interstitial.InterstitialManager
import com.solrivia.mobile.legacy.rendering.views.webview.WebViewBase
import com.solrivia.mobile.legacy.rendering.views.webview.mraid.JsExecutor
import com.solrivia.mobile.legacy.rendering.views.webview.mraid.Views
import com.solrivia.mobile.views.InterstitialView
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class InterstitialAdActivity : Activity() {

    /**
     * Bundle passed between the caller and the activity through the static map; closeVisibleDelay
     * is a number of seconds before the close button appears.
     */
    data class InterstitialData(
        val interstitialView: InterstitialView,
        val webViewBase: WebViewBase,
        val interstitialManager: InterstitialManager,
        val closeVisibleDelay: Int
    )

    companion object {
        private const val TAG = "InterstitialAdActivity"
        private const val EXTRA_INTERSTITIAL_ID = "interstitial_id"
        private const val INTERSTITIAL_WEBVIEW_ID = 123456789

        @Volatile
        private var currentActivityRef: WeakReference<InterstitialAdActivity>? = null

        /**
         * Keys are random UUID strings, so two interstitials stored at once get separate entries;
         * an entry is removed in onDestroy or by an explicit removeInterstitialData call.
         */
        private val dataHolder = ConcurrentHashMap<String, InterstitialData>()

        @JvmStatic
        fun storeInterstitialData(
            interstitialView: InterstitialView,
            webViewBase: WebViewBase,
            interstitialManager: InterstitialManager,
            closeVisibleDelay: Int
        ): String {
            val id = UUID.randomUUID().toString()
            dataHolder[id] = InterstitialData(interstitialView, webViewBase, interstitialManager, closeVisibleDelay)
            return id
        }

        @JvmStatic
        fun removeInterstitialData(id: String) {
            dataHolder.remove(id)
        }

        /**
         * NEW_TASK is added because starting an activity from a non-Activity context requires it;
         * the activity variant below needs no flag.
         */
        @JvmStatic
        fun createIntentContext(context: Context, interstitialId: String): Intent =
            Intent(context, InterstitialAdActivity::class.java).apply {
                putExtra(EXTRA_INTERSTITIAL_ID, interstitialId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        @JvmStatic
        fun createIntentActivity(activity: Activity, interstitialId: String): Intent =
            Intent(activity, InterstitialAdActivity::class.java).apply {
                putExtra(EXTRA_INTERSTITIAL_ID, interstitialId)
            }

        /**
         * Reports false both when no instance has registered itself and when the last one is
         * already finishing.
         */
        @JvmStatic
        fun hasActiveActivity(): Boolean {
            val activity = currentActivityRef?.get()
            return activity != null && !activity.isFinishing
        }
    }

    private var webViewBase: WebViewBase? = null
    private var adViewContainer: FrameLayout? = null
    private var closeView: View? = null
    private var interstitialManager: InterstitialManager? = null
    private var listener: DialogEventListener? = null
    private var jsExecutor: JsExecutor? = null
    private var skipView: View? = null
    private var soundView: View? = null
    private var closeClicked = false
    private var skipClicked = false
    private var initialOrientation = 0
    private var closeVisibleDelay = 0
    private var closeViewVisibility = View.GONE
    private var screenVisibility = View.VISIBLE

    private var interstitialId: String? = null
    private var data: InterstitialData? = null

    /**
     * Order matters: preInit puts the web view inside the container before handleDialogShow makes
     * the container the content view. The close and sound buttons are added last so they sit above
     * the web view. Any failure during setup finishes the activity; the stored entry is then still
     * removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentActivityRef = WeakReference(this)

        val id = intent.getStringExtra(EXTRA_INTERSTITIAL_ID)
        interstitialId = id
        // Without an id or a stored entry there is nothing to show, so the activity finishes at
        // once.
        if (id == null) {
            LogUtil.error(TAG, "onCreate: interstitialId is null")
            finish()
            return
        }

        data = dataHolder[id]
        if (data == null) {
            LogUtil.error(TAG, "onCreate: InterstitialData not found for id: $interstitialId")
            finish()
            return
        }

        try {
            // data is a mutable property, so it is re-read with !! after the null check above.
            webViewBase = data!!.webViewBase
            adViewContainer = data!!.interstitialView
            interstitialManager = data!!.interstitialManager
            listener = interstitialManager?.dialogEventListener
            closeVisibleDelay = data!!.closeVisibleDelay

            webViewBase?.id = INTERSTITIAL_WEBVIEW_ID
            jsExecutor = webViewBase?.mraidInterface?.jsExecutor
            // Captured before any orientation locking in init can change requestedOrientation.
            initialOrientation = requestedOrientation

            preInit()
            handleDialogShow()
            addCloseView()

            val interstitialProperties = interstitialManager?.interstitialDisplayProperties
            if (interstitialProperties != null && interstitialProperties.isSoundButtonVisible) {
                addSoundView(interstitialProperties.isMuted)
            }

            interstitialManager?.interstitialDialogShown(adViewContainer)
            listener?.onEvent(DialogEventListener.EventType.SHOWN)

        } catch (e: Exception) {
            LogUtil.error(TAG, "onCreate: Failed to setup interstitial: ${Log.getStackTraceString(e)}")
            finish()
        }
    }

    /**
     * For the back key it returns false without calling Activity.onKeyDown, bypassing the
     * superclass back handling; every other key goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Losing window focus counts as invisible; the ad's JS is told only when Utils reports a
        // real change, so repeated focus events with the same value send nothing.
        val newVisibility = if (!hasFocus) View.INVISIBLE else View.VISIBLE
        if (Utils.hasScreenVisibilityChanged(screenVisibility, newVisibility)) {
            screenVisibility = newVisibility
            jsExecutor?.executeOnViewableChange(Utils.isScreenVisible(newVisibility))
        }

        // Posted so the margins are recomputed after the views are attached and laid out, when
        // cutout and navigation insets are known.
        if (hasFocus) {
            closeView?.post {
                InsetsUtils.resetMargins(closeView)
                InsetsUtils.addCutoutAndNavigationInsets(closeView)
            }
            skipView?.post {
                InsetsUtils.resetMargins(skipView)
                InsetsUtils.addCutoutAndNavigationInsets(skipView)
            }
            soundView?.post {
                InsetsUtils.resetMargins(soundView)
                InsetsUtils.addCutoutAndNavigationInsets(soundView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanup()
        interstitialId?.let { removeInterstitialData(it) }
        // Cleared only if the reference still points to this instance, so a newer instance that
        // registered itself later is not forgotten.
        currentActivityRef?.get()?.let { if (it === this) currentActivityRef = null }
    }

    /**
     * Non-MRAID ads go straight to init; MRAID ads may return here before init has run, with init
     * called later from the expand-properties callback. The web view is detached from any previous
     * parent first, because a view can have only one parent, then appended as the last child of
     * the container.
     */
    private fun preInit() {
        val wb = webViewBase ?: return

        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        wb.layoutParams = lp

        if (wb.isMRAID) mraidContinue() else init()

        Views.removeFromParent(wb)

        adViewContainer?.let { container ->
            interstitialManager?.interstitialDisplayProperties?.let { props ->
                container.setBackgroundColor(props.backgroundColor)
            }
            container.addView(wb, container.childCount)
        }
    }

    private fun init() {
        val wb = webViewBase ?: return
        // Only MRAID ads apply an orientation and register the orientation receiver, which cleanup
        // later unregisters.
        if (wb.isMRAID) {
            try {
                applyOrientation()
            } catch (e: AdException) {
                LogUtil.error(TAG, Log.getStackTraceString(e))
            }
            orientationBroadcastReceiver.register(this)
        }
        wb.visibility = View.VISIBLE
        // If the close view does not exist yet, this only records VISIBLE, which addCloseView then
        // reads to decide on the delayed reveal.
        changeCloseViewVisibility(View.VISIBLE)
        wb.requestLayout()
        jsExecutor?.executeOnViewableChange(true)
    }

    private var hasExpandProperties = false
    private var displayView: View? = null

    /**
     * Kept in a field so every fetch uses the same callback instance; errors are only logged,
     * which leaves an MRAID ad without init.
     */
    private val expandPropertiesCallback = object : FetchPropertiesHandler.FetchPropertyCallback {
        override fun onResult(result: String) {
            handleExpandPropertiesResult(result)
        }

        override fun onError(e: Throwable) {
            LogUtil.error(TAG, "ExpandProperties failed: ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Two-pass flow: the first call starts the fetch and returns; handleExpandPropertiesResult
     * sets the flag and calls back in, and the second call runs init.
     */
    private fun mraidContinue() {
        if (!hasExpandProperties) {
            loadExpandProperties()
            return
        }
        init()
    }

    private fun loadExpandProperties() {
        jsExecutor?.executeGetExpandProperties(FetchPropertiesHandler(expandPropertiesCallback))
    }

    /**
     * If the web view or its MRAID interface is gone, the result is dropped and init never runs.
     */
    private fun handleExpandPropertiesResult(result: String) {
        val wb = webViewBase ?: return
        val mraidInterface = wb.mraidInterface ?: return
        mraidInterface.mraidVariableContainer.setExpandProperties(result)
        displayView = wb
        hasExpandProperties = true
        mraidContinue()
    }

    private fun handleDialogShow() {
        val container = adViewContainer ?: return
        Views.removeFromParent(container)
        setContentView(container, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * closeViewVisibility is VISIBLE here only when init already ran before the button existed.
     * Example: with a delay of 5, the button is hidden at once, and 5 seconds later a background
     * thread posts the reveal to the UI thread and shuts itself down. When init runs after this
     * method, as for MRAID ads whose properties arrive later, it shows the button directly with no
     * delay.
     */
    private fun addCloseView() {
        val container = adViewContainer ?: return
        val manager = interstitialManager ?: return

        closeView = Utils.createCloseView(
            this,
            manager.interstitialDisplayProperties
        )

        if (closeView == null) {
            LogUtil.error(TAG, "Unable to add close button. Close view is null")
            return
        }

        closeView!!.visibility = closeViewVisibility

        if (closeViewVisibility == View.VISIBLE && closeVisibleDelay > 0) {
            changeCloseViewVisibility(View.GONE)
            val scheduler = Executors.newSingleThreadScheduledExecutor()
            scheduler.schedule({
                closeView?.post { changeCloseViewVisibility(View.VISIBLE) }
                scheduler.shutdown()
            }, closeVisibleDelay.toLong(), TimeUnit.SECONDS)
        }

        Views.removeFromParent(closeView)
        container.addView(closeView)

        // With click-on-close enabled, the first tap opens the store and only a later tap closes;
        // otherwise every tap closes.
        closeView?.setOnClickListener {
            if (shouldTriggerClickOnClose() && !closeClicked) {
                openStore()
                closeClicked = true
            } else {
                handleCloseClick()
            }
        }
    }

    private fun addSkipView() {
        val container = adViewContainer ?: return
        val manager = interstitialManager ?: return

        skipView = Utils.createSkipView(
            this,
            manager.interstitialDisplayProperties
        )

        if (skipView == null) {
            LogUtil.error(TAG, "Unable to add skip button. Skip view is null")
            return
        }

        skipView!!.visibility = View.GONE

        Views.removeFromParent(skipView)
        container.addView(skipView)

        skipView?.setOnClickListener {
            if (shouldTriggerClickOnClose() && !skipClicked) {
                openStore()
                skipClicked = true
            } else {
                handleCloseClick()
            }
        }
    }

    /**
     * The view must be an ImageView, because the mute state is kept in its image and tag.
     */
    private fun addSoundView(isMutedOnStart: Boolean) {
        val container = adViewContainer ?: return

        soundView = Utils.createSoundView(this)

        if (soundView == null || soundView !is ImageView) {
            LogUtil.error(TAG, "Unable to add sound button. Sound view is null")
            return
        }

        soundView!!.visibility = View.VISIBLE
        setMuteStatus(isMutedOnStart)

        Views.removeFromParent(soundView)
        container.addView(soundView)

        // A missing tag is read as MUTED, so the first tap then unmutes; the event sent describes
        // the new state. Taps are ignored while no listener is set.
        soundView?.setOnClickListener { view ->
            if (view is ImageView && listener != null) {
                val currentTag = view.tag as? String
                val currentState = VolumeIconState.fromTag(currentTag ?: VolumeIconState.MUTED.tag)
                val nextState = currentState.toggle()

                applyVolumeIconState(view, nextState)
                listener?.onEvent(nextState.eventType)
            }
        }
    }

    private fun applyVolumeIconState(img: ImageView, state: VolumeIconState) {
        img.setImageResource(state.iconRes)
        img.tag = state.tag
    }

    private fun setMuteStatus(isMuted: Boolean) {
        val targetState = if (isMuted) VolumeIconState.MUTED else VolumeIconState.UNMUTED
        (soundView as? ImageView)?.let { applyVolumeIconState(it, targetState) }
    }

    /**
     * Applies the value right away when the button exists, otherwise remembers it for
     * addCloseView.
     */
    private fun changeCloseViewVisibility(visibility: Int) {
        if (closeView != null) {
            closeView!!.visibility = visibility
        } else {
            closeViewVisibility = visibility
        }
    }

    /**
     * The manager is told before finish so it can react to the close while the web view is still
     * available.
     */
    private fun handleCloseClick() {
        val wb = webViewBase
        if (wb != null) interstitialManager?.interstitialClosed(wb)
        finish()
    }

    private fun openStore() {
        interstitialManager?.interstitialAdShouldOpenStore()
    }

    /**
     * Defaults to true when there is no manager.
     */
    private fun shouldTriggerClickOnClose(): Boolean {
        return interstitialManager?.interstitialShouldTriggerClickOnClose() ?: true
    }

    /**
     * Holds the orientation that was in place before the first lock, so unApplyOrientation can
     * restore it; null means nothing is locked.
     */
    private var originalActivityOrientation: Int? = null

    private var forceOrientation = OrientationManager.ForcedOrientation.none
    private var allowOrientationChange = true

    /**
     * Three cases: nothing forced and changes allowed restores the saved orientation, nothing
     * forced but changes disallowed locks the current one, and a forced value locks that value.
     * With the initial values, none and true, the first case is taken.
     */
    private fun applyOrientation() {
        val deviceManager = ManagersResolver.getInstance().deviceManager

        if (forceOrientation == OrientationManager.ForcedOrientation.none) {
            if (allowOrientationChange) {
                unApplyOrientation()
                return
            }
            lockOrientation(resolveOrientationForLock(deviceManager))
            return
        }

        lockOrientation(forceOrientation.activityInfoOrientation)
    }

    /**
     * The original is saved only on the first lock, so several locks in a row still restore the
     * orientation from before all of them.
     */
    private fun lockOrientation(screenOrientation: Int) {
        if (originalActivityOrientation == null) {
            originalActivityOrientation = requestedOrientation
        }
        requestedOrientation = screenOrientation
    }

    private fun unApplyOrientation() {
        originalActivityOrientation?.let {
            requestedOrientation = it
        }
        originalActivityOrientation = null
    }

    /**
     * An already locked activity keeps its requested value; otherwise the current device
     * orientation is kept but allowed to flip, e.g. portrait becomes SENSOR_PORTRAIT, and an
     * undefined orientation becomes plain SENSOR.
     */
    private fun resolveOrientationForLock(deviceManager: DeviceInfoManager): Int {
        return if (deviceManager.isActivityOrientationLocked(this)) {
            requestedOrientation
        } else {
            when (deviceManager.deviceOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    private val orientationBroadcastReceiver = OrientationBroadcastReceiver()

    /**
     * The unregister call is wrapped so that an IllegalArgumentException from it, as can happen
     * for non-MRAID ads where init never registered the receiver, does not stop the rest of
     * teardown. MRAID ads are reset to the default state and detached, and CLOSED is sent last
     * whether or not those steps fail.
     */
    private fun cleanup() {
        try {
            orientationBroadcastReceiver.unregister()
        } catch (e: IllegalArgumentException) {
            LogUtil.error(TAG, Log.getStackTraceString(e))
        }

        webViewBase?.let { wb ->
            if (wb.isMRAID && jsExecutor != null) {
                try {
                    wb.mraidInterface?.onStateChange("default")
                    wb.detachFromParent()
                } catch (e: Exception) {
                    LogUtil.error(TAG, "Interstitial ad closed but post-close events failed: ${Log.getStackTraceString(e)}")
                }
            }
        }
        listener?.onEvent(DialogEventListener.EventType.CLOSED)
    }

    /**
     * Each state carries its icon, the tag stored on the ImageView and the event reported when it
     * becomes active.
     */
    private enum class VolumeIconState(
        val iconRes: Int,
        val tag: String,
        val eventType: DialogEventListener.EventType
    ) {
        MUTED(R.drawable.ic_volume_off, "off", DialogEventListener.EventType.MUTE),
        UNMUTED(R.drawable.ic_volume_on, "on", DialogEventListener.EventType.UNMUTE);

        fun toggle(): VolumeIconState = if (this == MUTED) UNMUTED else MUTED

        companion object {
            /**
             * Any tag other than MUTED's maps to UNMUTED.
             */
            fun fromTag(tag: String): VolumeIconState =
                if (tag == MUTED.tag) MUTED else UNMUTED
        }
    }
}
