package com.solrivia.bidservice

/**
 * Provider of the Google Play services advertising ID (GAID) and its
 * Limit Ad Tracking (LAT) status.
 */
interface GAIDProvider {

    /** Returns the current [GAIDResult] for the device. */
    suspend fun get(): GAIDResult
}
