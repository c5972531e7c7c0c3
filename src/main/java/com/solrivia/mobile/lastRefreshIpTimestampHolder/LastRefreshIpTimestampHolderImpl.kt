package com.solrivia.mobile.lastRefreshIpTimestampHolder

class LastRefreshIpTimestampHolderImpl : LastRefreshIpTimestampHolder {

    @Volatile
    override var currentTimeMillis: Long? = null
        private set

    override fun update() {
        currentTimeMillis = System.currentTimeMillis()
    }
}
