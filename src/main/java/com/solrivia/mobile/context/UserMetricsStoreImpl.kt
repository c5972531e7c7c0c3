/*
 * Persists ad and session counters in a private preferences file and works out the days since
 * first open. Each impression raises two counters per ad type: the imd_ total, which carries
 * across sessions, and the im_imd_ count, which onSessionStart wipes while it raises the session
 * counter.
 */
package com.solrivia.mobile.context

import android.content.Context

import com.solrivia.credentials.Utilities

import kotlin.math.max

internal class UserMetricsStoreImpl(private val context: Context) : UserMetricsStore {

    private val sp = context.applicationContext.getSharedPreferences("user_metrics", Context.MODE_PRIVATE)

    override fun getImd(adType: String): Long? {
        return sp.getLong("imd_$adType", 0L)
    }

    override fun getImImd(adType: String): Long? {
        return sp.getLong("im_imd_$adType", 0L)
    }

    override fun getSessionCount(): Long? {
        return sp.getLong("sc", 0L)
    }

    override fun getRetentionDays(): Double? {
        val firstSeen = Utilities.getOrCreateOpenDate(context).time
        val diffMs = System.currentTimeMillis() - firstSeen
        // Example: 129,600,000 ms since the stored open date gives 1.5 days, and a clock set
        // before that date is floored to 0.
        return round2(max(0.0, diffMs / 86_400_000.0))
    }

    override fun incrementImpression(adType: String) {
        sp.edit()
            .putLong("imd_$adType", (getImd(adType) ?: 0L) + 1L)
            .putLong("im_imd_$adType", (getImImd(adType) ?: 0L) + 1L)
            .apply()
    }

    override fun onSessionStart() {
        val editor = sp.edit()
        editor.putLong("sc", (getSessionCount() ?: 0L) + 1L)
        // Clear all per-ad-type im_imd_ impression counts
        val imImdKeys = sp.all.keys.filter { it.startsWith("im_imd_") }
        imImdKeys.forEach { editor.remove(it) }
        editor.apply()
    }
}
