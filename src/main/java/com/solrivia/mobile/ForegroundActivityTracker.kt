/*
 * Remembers the most recently resumed Activity through lifecycle callbacks, holding it weakly so
 * it can still be collected; current() hands it out only while it is neither finishing nor
 * destroyed.
 */
package com.solrivia.mobile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ForegroundActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so a write made in a lifecycle callback is seen by current() on other threads.
     */
    @Volatile
    private var resumedActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun current(): Activity? = resumedActivity?.get()
        ?.takeIf { !it.isFinishing && !it.isDestroyed }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // If some other activity pauses while still live, the entry stays in place.
        if (resumedActivity?.get() === activity || activity.isDestroyed || activity.isFinishing) {
            resumedActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
