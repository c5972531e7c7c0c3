package com.solrivia.bidservice

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.solrivia.bidservice.ResponseCache.Companion.AD_EXPIRY_TIMEOUT
import com.solrivia.bidservice.openrtb.response.BidResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps one response per format for [AD_EXPIRY_TIMEOUT] ms. When a response expires before it is
 * removed, the subscribers of its format are told on the main thread.
 */
class DefaultResponseCache : ResponseCache {

    private class Entry(val response: BidResponse, val expiresAt: Long)

    private val handler = Handler(Looper.getMainLooper())
    private val responses = ConcurrentHashMap<AdFormat, Entry>()
    private val bidFloors = ConcurrentHashMap<AdFormat, Double>()
    private val subscribers = CopyOnWriteArrayList<Pair<List<AdFormat>, (AdFormat) -> Unit>>()

    /**
     * The response of the first listed format that holds one not yet expired.
     */
    override suspend fun get(adFormats: List<AdFormat>): BidResponse? {
        val now = SystemClock.uptimeMillis()
        return adFormats.firstNotNullOfOrNull { format ->
            responses[format]?.takeIf { it.expiresAt > now }?.response
        }
    }

    override fun getLastBidFloor(adFormats: List<AdFormat>): Double? =
        adFormats.firstNotNullOfOrNull { bidFloors[it] }

    /**
     * Replaces the format's response; the expiry of a replaced or removed response does nothing.
     */
    override fun put(adFormat: AdFormat, bidResponse: BidResponse) {
        val entry = Entry(bidResponse, SystemClock.uptimeMillis() + AD_EXPIRY_TIMEOUT)
        responses[adFormat] = entry
        handler.postAtTime({
            if (responses.remove(adFormat, entry)) {
                subscribers.filter { adFormat in it.first }.forEach { it.second(adFormat) }
            }
        }, entry.expiresAt)
    }

    override fun setLastBidFloor(adFormat: AdFormat, bidFloor: Double) {
        bidFloors[adFormat] = bidFloor
    }

    override fun remove(adFormats: List<AdFormat>) {
        adFormats.forEach { responses.remove(it) }
    }

    override fun subscribeOnExpiration(adFormats: List<AdFormat>, subscriber: (AdFormat) -> Unit) {
        subscribers.add(adFormats to subscriber)
    }
}
