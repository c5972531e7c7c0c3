package com.solrivia.bidservice

/**
 * Provides device metadata required for bid requests.
 */
interface DeviceDataService {

    /** Returns the current [DeviceData] snapshot. */
    suspend fun getDeviceData(): DeviceData

    /** Returns the device's virtual screen width and height. */
    fun getScreenVirtualWidthAndHeight(): Pair<Int, Int>
}
