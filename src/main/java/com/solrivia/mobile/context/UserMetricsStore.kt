/*
 * Interface for per-ad-type impression metrics and session counts, with nullable getters.
 */
package com.solrivia.mobile.context

interface UserMetricsStore {
    fun getImImd(adType: String): Long?
    fun getImd(adType: String): Long?
    fun getRetentionDays(): Double?
    fun getSessionCount(): Long?
    fun incrementImpression(adType: String)
    fun onSessionStart()
}
