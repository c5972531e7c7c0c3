/*
 * Gathers the fields of an event request. The session id and token come from the JSON cached under
 * eventServiceParams, and identity, device, app and build values come from the injected services
 * and BuildConfig.
 */
package com.solrivia.mobile.eventService

import android.content.Context

import com.solrivia.bidservice.AppDataService
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.credentials.Utilities
import com.solrivia.mobile.BuildConfig
import com.solrivia.mobile.UserIdProvider
import com.solrivia.mobile.eventService.response.SendEventResponse

import java.util.TimeZone

import javax.inject.Inject

class EventServiceParamsProvider @Inject constructor(
    private val context: Context,
    private val deviceData: DeviceDataService,
    private val appData: AppDataService
) {

    companion object {
        private const val EVENT_SERVICE_PARAMS = "eventServiceParams"
    }

    /**
     * Returns null when nothing is cached or the stored JSON gives no response, so the first event
     * goes out without a session id.
     */
    fun getSessionId(): String? {
        val json = Utilities.readStringLocalData(context, EVENT_SERVICE_PARAMS) ?: return null
        return SendEventResponse.fromJsonString(json)?.sessionId
    }

    fun getToken(): String? {
        val json = Utilities.readStringLocalData(context, EVENT_SERVICE_PARAMS) ?: return null
        return SendEventResponse.fromJsonString(json)?.token
    }

    fun getUniqueId(): String? = UserIdProvider.getUserId(context)

    suspend fun getIfa(): String? {
        val device = deviceData.getDeviceData()
        // The advertising id is sent only when ifaAllowed is true, otherwise null.
        return device.adId.takeIf { device.ifaAllowed }
    }

    /**
     * Raw offset in milliseconds without daylight saving, e.g. UTC+2 gives "7200000".
     */
    fun getUtcOffset(): String = TimeZone.getDefault().rawOffset.toString()

    fun getBundle(): String? = appData.getAppData().bundle

    fun getOs(): String = BuildConfig.PLATFORM_OS

    suspend fun getOsv(): String? = deviceData.getDeviceData().osVersion

    fun getDisplayManagerVer(): String = BuildConfig.DISPLAY_MANAGER_VER

    fun getAppVersion(): String? = appData.getAppData().version

    /**
     * Always null in this code.
     */
    fun getIfv(): String? = null
}
