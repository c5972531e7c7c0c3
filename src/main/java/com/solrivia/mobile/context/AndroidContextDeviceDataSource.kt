/*
 * Contract for gathering device-state extension data; suspend, so callers need a coroutine.
 */
package com.solrivia.mobile.context

import com.solrivia.bidservice.openrtb.request.ContextDeviceExt

interface AndroidContextDeviceDataSource {
    suspend fun getDeviceExt(): ContextDeviceExt
}
