/*
 * Keeps the last update time in a volatile field, so other threads see new values.
 */
package com.solrivia.mobile.lastRefreshIpTimestampHolder

class LastRefreshIpTimestampHolderImpl : LastRefreshIpTimestampHolder {

    @Volatile
    override var lastRefreshMillis: Long? = null
        private set

    override fun update() {
        lastRefreshMillis = System.currentTimeMillis()
    }
}
