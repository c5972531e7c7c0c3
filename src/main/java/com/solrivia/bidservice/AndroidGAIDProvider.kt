/*
 * Fetches the advertising ID and limit-ad-tracking flag through AdvertisingIdClient and caches the
 * outcome in a volatile state shared by all callers of get. Callers read that state without
 * locking. Only while it is Pending do they take the mutex, and the first one in performs the
 * blocking lookup on the IO dispatcher.
 */
package com.solrivia.bidservice

import android.content.Context

import com.solrivia.mobile.legacy.LogUtil

import javax.inject.Inject

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AndroidGAIDProvider @Inject constructor(private val context: Context) : GAIDProvider {

    private val mutex = Mutex()

    @Volatile
    private var state: GAIDState = GAIDState.Pending

    companion object {
        private const val TAG = "AndroidGAIDProvider"
    }

    override suspend fun get(): GAIDResult {
        val cached = state
        if (cached is GAIDState.Ready) {
            return GAIDResult(adId = cached.adId, limitAdTracking = cached.limit)
        }
        if (cached == GAIDState.Failed) {
            return GAIDResult(adId = null, limitAdTracking = null)
        }

        mutex.withLock {
            // Re-checked under the lock so coroutines that queued while another one fetched reuse
            // its result instead of fetching again.
            if (state == GAIDState.Pending) {
                try {
                    withContext(Dispatchers.IO) {
                        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        state = GAIDState.Ready(adInfo.id, adInfo.isLimitAdTrackingEnabled)
                    }
                } catch (e: OutOfMemoryError) {
                    state = GAIDState.Failed
                    LogUtil.error(TAG, "GAID: thread exhaustion / OOM: ${e.message ?: ""}")
                } catch (e: Exception) {
                    // An Exception leaves state Pending, so the next call retries; the two error
                    // branches mark it Failed for good.
                    LogUtil.error(TAG, e.message ?: "")
                } catch (e: Throwable) {
                    state = GAIDState.Failed
                    LogUtil.error(TAG, "GAID: ${e.message ?: ""}")
                }
            }

            val current = state
            return if (current is GAIDState.Ready) {
                GAIDResult(adId = current.adId, limitAdTracking = current.limit)
            } else {
                GAIDResult(adId = null, limitAdTracking = null)
            }
        }
    }
}
