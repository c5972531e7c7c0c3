/*
 * Shows a video interstitial full screen by taking over an ad view that a caller hands in through
 * a static map keyed by a random ID. The caller stores the ad objects with storeVideoData and
 * launches the activity with an intent built from that ID. onCreate looks the data up, moves the
 * ad container into this window, starts playback and adds the sound, skip and close overlays. A
 * timer then reveals the close or skip button after the skip delay, and a countdown records the
 * time left so pause and resume can stop the timer and schedule it again. onDestroy removes the
 * map entry and clears the static active-activity reference.
 */
package com.solrivia.mobile.interstitialads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrivia.mobile.R
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration
import com.solrivia.mobile.legacy.rendering.interstitial.DialogEventListener
import com.solrivia.mobile.legacy.rendering.utils.helpers.InsetsUtils
import com.solrivia.mobile.legacy.rendering.utils.helpers.Utils
import com.solrivia.mobile.legacy.rendering.views.interstitial.InterstitialManager
import com.solrivia.mobile.legacy.rendering.views.webview.mraid.Views
import com.solrivia.mobile.views.BaseAdView
import com.solrivia.mobile.views.InterstitialView
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Activity for displaying video interstitial ads in fullscreen mode.
 */
class InterstitialVideoActivity : Activity() {

    companion object {
        private const val TAG = "InterstitialVideoActivity"
        private const val EXTRA_VIDEO_ID = "video_id"
        /**
         * Fallback delay before the close or skip button appears, returned by getSkipDelayMs when
         * the manager gives no display properties.
         */
        private const val CLOSE_DELAY_DEFAULT_IN_MS = 10 * 1000
        /**
         * Cap on the configured skip delay; getSkipDelayMs also limits it to the media duration,
         * taking the smaller of the two as the upper bound.
         */
        private const val CLOSE_DELAY_MAX_IN_MS = 30 * 1000

        // Static storage for passing data - supports multiple instances
        private val dataHolder = ConcurrentHashMap<String, VideoData>()

        // Tracks the currently shown activity
        @Volatile
        private var currentActivityRef: WeakReference<InterstitialVideoActivity>? = null

        /**
         * Store video data for an ad and return a unique ID.
         *
         * @param interstitialView The ad view containing the video
         * @param interstitialManager The interstitial manager
         * @param adConfiguration The ad configuration
         * @param hasEndCard Whether the ad has an end card
         * @param listener The dialog event listener
         * @return A unique ID to retrieve the data
         */
        @JvmStatic
        fun storeVideoData(
            interstitialView: InterstitialView,
            interstitialManager: InterstitialManager,
            adConfiguration: AdUnitConfiguration,
            hasEndCard: Boolean,
            listener: DialogEventListener?
        ): String {
            // A fresh random key per call lets several ads be stored at once; the key travels as
            // the intent extra and is the only link between the caller and the activity.
            val id = UUID.randomUUID().toString()
            dataHolder[id] = VideoData(interstitialView, interstitialManager, adConfiguration, hasEndCard, listener)
            return id
        }

        /**
         * Remove video data after use.
         */
        @JvmStatic
        fun removeVideoData(id: String) {
            // onDestroy calls this with the activity's own ID, and removing a key that is not
            // present leaves the map unchanged.
            dataHolder.remove(id)
        }

        /**
         * Create an intent to launch the activity with the given video ID.
         */
        @JvmStatic
        fun createIntentContext(context: Context, videoId: String): Intent {
            return Intent(context, InterstitialVideoActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_ID, videoId)
                // Required when starting an activity from a non-activity context
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * Create an intent to launch the activity from an Activity context.
         */
        @JvmStatic
        fun createIntentActivity(activity: Activity, videoId: String): Intent {
            // No FLAG_ACTIVITY_NEW_TASK is added here, so this intent is meant to be started from
            // the given activity.
            return Intent(activity, InterstitialVideoActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_ID, videoId)
            }
        }

        /**
         * Checks if there's an active InterstitialVideoActivity that is neither finishing nor destroyed.
         */
        @JvmStatic
        fun hasActiveActivity(): Boolean {
            // The weak reference does not keep a finished activity alive; once it is collected,
            // get() returns null and this reports no active activity.
            val activity = currentActivityRef?.get()
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        /**
         * Closes the active InterstitialVideoActivity if one exists.
         */
        @JvmStatic
        fun closeActiveActivity() {
            val activity = currentActivityRef?.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // close() finishes the activity and notifies the manager and listener; the
                // reference is cleared right away so a second call before onDestroy does nothing.
                activity.close()
                currentActivityRef = null
            }
        }
    }

    // Data class to hold ad-related data
    data class VideoData(
        val interstitialView: InterstitialView,
        val interstitialManager: InterstitialManager,
        val adConfiguration: AdUnitConfiguration,
        val hasEndCard: Boolean,
        val listener: DialogEventListener?
    )

    /**
     * Set before the data lookup, so onDestroy can remove the map entry even when onCreate bails
     * out early.
     */
    private var videoId: String? = null
    private var data: VideoData? = null

    private var adContainerView: FrameLayout? = null
    private var adManager: InterstitialManager? = null
    private var adConfiguration: AdUnitConfiguration? = null
    private var listener: DialogEventListener? = null

    private var isRewarded: Boolean = false
    private var hasEndCard: Boolean = false

    private var lytCountDownCircle: RelativeLayout? = null
    private var closeView: View? = null
    private var skipView: View? = null
    private var soundView: View? = null
    private var useSkipButton: Boolean = false
    private var showCloseBtnOnComplete: Boolean = false

    /**
     * Replaced by scheduleTimer each time, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var timer: Timer? = Timer()
    private var currentTimerTask: TimerTask? = null
    /**
     * Hash of the most recently created task; a task whose hash no longer matches cancels itself
     * when it runs instead of touching the views.
     */
    private var currentTimerTaskHash: Int = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Visibility the timer asked for before closeView existed; addCloseView applies it when the
     * view is created.
     */
    private var closeViewVisibility: Int = View.GONE

    /**
     * Bound to the main looper so TimerTask callbacks, which run on the Timer thread, change views
     * on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stays -1 until the first countdown tick, then holds the milliseconds left, refreshed every
     * 100 ms tick.
     */
    private var remainingTimerTimeInMs: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Track this activity as active
        currentActivityRef = WeakReference(this)

        // Get video ID from intent
        val id = intent.getStringExtra(EXTRA_VIDEO_ID)
        videoId = id
        if (id == null) {
            LogUtil.error(TAG, "onCreate: videoId is null")
            finish()
            return
        }

        // Retrieve data from static holder
        data = dataHolder[id]
        // The map lives only in process memory, so an intent delivered to a fresh process finds no
        // entry and the activity just finishes.
        if (data == null) {
            LogUtil.error(TAG, "onCreate: VideoData not found for id: $videoId")
            finish()
            return
        }

        try {
            adContainerView = data?.interstitialView
            adManager = data?.interstitialManager
            adConfiguration = data?.adConfiguration
            listener = data?.listener
            isRewarded = adConfiguration?.isRewarded ?: false
            hasEndCard = data?.hasEndCard ?: false

            // Inflate countdown overlay if rewarded
            if (isRewarded) {
                // Inflated without a parent; showDurationTimer attaches it to the ad container
                // when the countdown starts.
                lytCountDownCircle = layoutInflater.inflate(R.layout.lyt_countdown_circle_overlay, null) as RelativeLayout
            }

            adContainerView?.let { container ->
                // Remove from parent to allow inflating into our activity content view
                Views.removeFromParent(container)

                // Set container as content view
                setContentView(container, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT))
            }

            // Start video playback through the interstitial manager
            handleVideoShow()

            // Add overlays (sound, close/skip buttons)
            val displayProperties = adManager?.getInterstitialDisplayProperties()
            // The sound button is added only when the display properties ask for it.
            if (displayProperties != null && displayProperties.isSoundButtonVisible) {
                addSoundView(displayProperties.isMuted)
            }

            // With an end card the timer reveals the skip button instead of the close button.
            if (this.hasEndCard) {
                this.useSkipButton = true
            }

            // Skip is added before close, so the close view sits above it in the container's
            // drawing order; both must exist before the timer is scheduled so its callback can
            // show them.
            addSkipView()

            addCloseView()

            scheduleShowButtonTask()

            // Notify manager that the dialog is shown
            adManager?.interstitialDialogShown(adContainerView)
            listener?.onEvent(DialogEventListener.EventType.SHOWN)

        } catch (e: Exception) {
            // Any setup failure finishes the activity without sending SHOWN; onDestroy still stops
            // the timers and removes the stored data.
            LogUtil.error(TAG, "onCreate: Failed to setup video interstitial: ${Log.getStackTraceString(e)}")
            finish()
        }
    }

    /**
     * Ignores the back key so the interstitial can only be dismissed
     * through the close or skip button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        // Back never reaches super.onKeyDown; every other key is handled as usual.
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Posting waits until each view is laid out, and resetting margins first keeps every focus
        // gain from adding insets on top of earlier ones.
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

    override fun onPause() {
        super.onPause()
        // Stops both timers; the time left stays in remainingTimerTimeInMs from the last tick for
        // onResume.
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, where the -1 sentinel stops a second scheduling.
        resumeVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timers before the stored data and static reference are dropped.
        cleanup()
        // Clean up the static data
        videoId?.let { removeVideoData(it) }
        // Clear active activity reference if this is the one being destroyed
        if (currentActivityRef != null) {
            // Only this instance clears the reference, because a newer activity may already have
            // replaced it.
            val refActivity = currentActivityRef?.get()
            if (refActivity != null && refActivity == this) {
                currentActivityRef = null
            }
        }
    }

    private fun handleVideoShow() {
        adManager?.show()
    }

    /**
     * Handle close button click - actually close the activity.
     */
    private fun handleCloseClick() {
        close()
    }

    private fun close() {
        LogUtil.debug(TAG, "close()")
        // finish() does not destroy the activity at once, so the manager and listener are notified
        // while it is still alive.
        finish()
        adManager?.interstitialAdClosed()
        listener?.onEvent(DialogEventListener.EventType.CLOSED)
    }

    private fun scheduleShowButtonTask() {
        if (this.hasEndCard) {
            this.useSkipButton = true
        }

        // If the media is no longer than the skip delay, the button shows when the media ends and
        // showCloseBtnOnComplete is set; otherwise, for example with 20000 ms media and a 5000 ms
        // delay, it shows after 5000 ms.
        val skipDelayInMs = getSkipDelayMs()
        // A container that is not a BaseAdView gives 0 here, so the timer runs at once and the
        // button appears right away.
        val videoDuration = getDuration(adContainerView)
        if (videoDuration <= skipDelayInMs) {
            scheduleTimer(videoDuration)
            this.showCloseBtnOnComplete = true
        } else {
            scheduleTimer(skipDelayInMs.toLong())
        }
    }

    private fun scheduleTimer(delay: Long) {
        LogUtil.debug(TAG, "Scheduling timer at: $delay")

        // Drops any earlier timer and task first so only one reveal is ever pending.
        stopTimer()
        timer = Timer()
        createCurrentTimerTask()
        // Timer.schedule rejects a negative delay, so none is scheduled then; a delay of 0 runs
        // the task at once on the Timer thread.
        if (delay >= 0) timer?.schedule(currentTimerTask, delay)

        // Rewarded ads get the visible countdown circle; others get a hidden countdown that only
        // tracks the time left for resume.
        if (isRewarded) {
            showDurationTimer(delay)
        } else {
            startTimer(delay)
        }
    }

    private fun createCurrentTimerTask() {
        currentTimerTask = object : TimerTask() {
            override fun run() {
                // A task replaced by a newer one ends here, so an old schedule cannot reveal a
                // button.
                if (currentTimerTaskHash != this.hashCode()) {
                    this.cancel()
                    return
                }

                handler.post {
                    try {
                        // Without an end card the close button is revealed; with one the skip
                        // button is shown instead.
                        if (!useSkipButton) {
                            // Show close button immediately when timer completes
                            changeCloseViewVisibility(View.VISIBLE)
                        } else {
                            skipView?.visibility = View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        LogUtil.error(TAG, "Failed to render custom close icon: ${
                            Log.getStackTraceString(
                                exception
                            )
                        }")
                    }
                }
            }
        }.also { currentTimerTaskHash = it.hashCode() }
    }

    /**
     * Guarded on timer, so once stopped, further calls do nothing until scheduleTimer makes a new
     * one.
     */
    private fun stopTimer() {
        if (timer != null) {
            currentTimerTask?.cancel()
            currentTimerTask = null
            timer?.cancel()
            timer?.purge()
            timer = null
        }
    }

    private fun startTimer(duration: Long) {
        countDownTimer?.cancel()
        // Ticks every 100 ms only to store the time left; onFinish has nothing to do.
        countDownTimer = object : CountDownTimer(duration, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTimerTimeInMs = millisUntilFinished.toInt()
            }

            override fun onFinish() {}
        }.start()
    }

    private fun showDurationTimer(duration: Long) {
        // A zero delay shows no countdown and leaves remainingTimerTimeInMs as it was.
        if (duration == 0L) return

        val progressBar = lytCountDownCircle?.findViewById<ProgressBar>(R.id.Progress)
        // Max is the delay in ms and progress is set to the ms left, so the bar empties as time
        // runs out.
        progressBar?.max = duration.toInt()

        // With no duration set, the rotation goes straight to -90 degrees, and fillAfter keeps
        // that end state.
        val anim = RotateAnimation(
            0.0f,
            -90.0f,
            Animation.RELATIVE_TO_PARENT,
            0.5f,
            Animation.RELATIVE_TO_PARENT, 0.5f
        )
        anim.fillAfter = true
        progressBar?.startAnimation(anim)

        val countdownValueText = lytCountDownCircle?.findViewById<TextView>(R.id.lblCountdown)
        // Held weakly so the countdown does not keep the container alive; onFinish skips the
        // removal if it is gone.
        val wAdViewContainer: WeakReference<FrameLayout?> = WeakReference(adContainerView)
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds to whole seconds, so 4600 ms left shows 5 and 4400 ms shows 4.
                val timerTimeInSec = (millisUntilFinished / 1000f).roundToInt()
                remainingTimerTimeInMs = millisUntilFinished.toInt()
                progressBar?.setProgress(millisUntilFinished.toInt())
                countdownValueText?.text = String.format(Locale.US, "%d", timerTimeInSec)
            }

            override fun onFinish() {
                val container = wAdViewContainer.get() ?: return
                container.removeView(lytCountDownCircle)
            }
        }.start()

        // The overlay may still have a parent when the countdown is rescheduled, and addView would
        // fail on a view that already has one.
        if (lytCountDownCircle?.parent != null) {
            Views.removeFromParent(lytCountDownCircle)
        }

        adContainerView?.addView(this.lytCountDownCircle)
        InsetsUtils.addCutoutAndNavigationInsets(this.lytCountDownCircle)
    }

    private fun stopCountDownTimer() {
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to take the
        // rewarded overlay off the container; showDurationTimer adds it back when rescheduled.
        countDownTimer?.let {
            it.cancel()
            it.onFinish()
            countDownTimer = null
        }
    }

    fun resumeVideo() {
        LogUtil.debug(TAG, "resumeVideo")
        // The -1 sentinel keeps the first onResume after onCreate from scheduling a second time.
        // Rescheduling also happens only when more than 500 ms were still left at pause, and it
        // waits only for the time that was left.
        if (remainingTimerTimeInMs != -1 && remainingTimerTimeInMs > 500) scheduleTimer(remainingTimerTimeInMs.toLong())
    }

    fun pauseVideo() {
        LogUtil.debug(TAG, "pauseVideo")
        // Timer and countdown both stop, so no button can appear while the activity is paused.
        stopTimer()
        stopCountDownTimer()
    }

    private fun getDuration(adViewContainer: View?): Long {
        return if (adViewContainer is BaseAdView) {
            // Compared directly with millisecond delays in scheduleShowButtonTask and
            // getSkipDelayMs.
            adViewContainer.getMediaDuration()
        } else {
            0L
        }
    }

    private fun getSkipDelayMs(): Int {
        val displayProperties = adManager?.getInterstitialDisplayProperties()
        return if (displayProperties != null) {
            val maxAllowed: Long = min(
                getDuration(adContainerView),
                CLOSE_DELAY_MAX_IN_MS.toLong()
            )
            // skipDelay is multiplied by 1000 and passed with a range of 0 to the smaller of
            // duration and 30000 ms; a media duration of 0 makes that upper limit 0.
            Utils.clampInMillis(displayProperties.skipDelay * 1000, 0, maxAllowed.toInt())
        } else {
            CLOSE_DELAY_DEFAULT_IN_MS
        }
    }

    private fun addCloseView() {
        val adViewContainer = adContainerView ?: return
        val interstitialManager = adManager ?: return
        val interstitialDisplayProperties = interstitialManager.getInterstitialDisplayProperties()

        closeView = Utils.createCloseView(this, interstitialDisplayProperties)
        if (closeView == null) {
            LogUtil.error(TAG, "Unable to add close button. Close view is null")
            return
        }

        // Applies a reveal that the timer requested before this view existed.
        closeView?.visibility = closeViewVisibility
        Views.removeFromParent(this.closeView)
        adViewContainer.addView(this.closeView)

        // Close and skip share this handler: the manager decides whether a tap closes the ad or
        // opens the store.
        closeView?.setOnClickListener {
            if (!shouldTriggerClickOnClose()) {
                handleCloseClick()
            } else {
                openStore()
            }
        }
    }

    private fun addSkipView() {
        val adViewContainer = adContainerView ?: return
        val interstitialManager = adManager ?: return
        val adDisplayProperties = interstitialManager.getInterstitialDisplayProperties()
        this.skipView = Utils.createSkipView(this, adDisplayProperties)
        if (this.skipView == null) {
            LogUtil.error(TAG, "Unable to add skip button. Skip view is null")
            return
        }

        // Starts hidden; only the timer task makes it visible.
        skipView?.visibility = View.GONE
        Views.removeFromParent(skipView)
        adViewContainer.addView(this.skipView)

        skipView?.setOnClickListener {
            if (!shouldTriggerClickOnClose()) {
                handleCloseClick()
            } else {
                openStore()
            }
        }
    }

    private fun addSoundView(isMutedOnStart: Boolean) {
        val adViewContainer = adContainerView ?: return

        this.soundView = Utils.createSoundView(this)
        // The view must be an ImageView, because its mute state is kept in the image tag.
        if (this.soundView == null || this.soundView !is ImageView) {
            LogUtil.error(TAG, "Unable to add sound button. Sound view is null")
            return
        }

        soundView?.visibility = View.VISIBLE
        setMuteStatus(isMutedOnStart)
        Views.removeFromParent(this.soundView)
        adViewContainer.addView(this.soundView)

        soundView?.setOnClickListener { clickedView ->
            if (clickedView is ImageView && listener != null) {
                val currentState =
                    VolumeIconState.fromTag((clickedView.tag as? String) ?: VolumeIconState.MUTED.tag)
                val nextState = currentState.toggle()
                applyVolumeIconState(clickedView, nextState)
                listener?.onEvent(nextState.eventType)
            }
        }
    }

    /**
     * Ties each mute state to its icon, the tag string stored on the view and the event sent to
     * the listener.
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
             * Any tag other than the muted one maps to UNMUTED.
             */
            fun fromTag(value: String): VolumeIconState = if (value == MUTED.tag) MUTED else UNMUTED
        }
    }

    private fun applyVolumeIconState(img: ImageView, state: VolumeIconState) {
        img.setImageResource(state.iconRes)
        img.tag = state.tag
    }

    private fun setMuteStatus(isMuted: Boolean) {
        val img = soundView as? ImageView ?: return
        applyVolumeIconState(img, if (isMuted) VolumeIconState.MUTED else VolumeIconState.UNMUTED)
    }

    private fun changeCloseViewVisibility(visibility: Int) {
        // When closeView does not exist yet, the value is stored and addCloseView applies it
        // later.
        if (closeView != null) {
            closeView?.visibility = visibility
        } else {
            closeViewVisibility = visibility
        }
    }

    private fun shouldTriggerClickOnClose(): Boolean {
        return adManager?.interstitialShouldTriggerClickOnClose() ?: false
    }

    private fun openStore() {
        adManager?.interstitialAdShouldOpenStore()
    }

    private fun cleanup() {
        // stopCountDownTimer runs onFinish, which also removes the rewarded countdown overlay from
        // the container.
        stopTimer()
        stopCountDownTimer()
        timer?.cancel()
        timer = null
    }
}
