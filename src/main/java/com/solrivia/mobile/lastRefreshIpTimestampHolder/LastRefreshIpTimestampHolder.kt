package com.solrivia.mobile.lastRefreshIpTimestampHolder

/**
 * When the address was last refreshed by the ping service.
 */
interface LastRefreshIpTimestampHolder {
    /**
     * Epoch ms of the last [update], null before the first.
     */
    val lastRefreshMillis: Long?

    fun update()
}
