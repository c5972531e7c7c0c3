/*
 * Builds the mediation SDK configuration once and caches it in memory for later get() calls. It
 * combines fixed platform and version strings, the plugin's platform and mediation source, the
 * package name, an advertising ID read on the IO dispatcher, a WebView user agent read on the main
 * dispatcher, and a user ID kept in private preferences.
 */
package com.solrivia.credentials

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediationSdkConfigProvider(
    private val context: Context,
    private val sdkPlugin: SdkPlugin,
) : SdkConfigProvider {

    private val sharedPreferences = context.applicationContext.getSharedPreferences("targeting", Context.MODE_PRIVATE)
    /**
     * Set by the first get(); while null, each call builds a new config.
     */
    private var sdkConfig: MediationSdkConfig? = null

    override suspend fun get(): MediationSdkConfig {
        sdkConfig
            ?.let { return it }

        val config = MediationSdkConfig(
            platform = "android",
            plugin = sdkPlugin.developmentPlatform,
            mediationSource = sdkPlugin.mediationSource,
            version = "1.5.0",
            bundle = context.packageName,
            adId = getAdId(),
            userAgent = getUserAgent(),
            userId = getUserId()
        )
        sdkConfig = config
        return config
    }

    private suspend fun getAdId() = withContext(Dispatchers.IO) {
        // Gives null without querying the advertising client when Play services is unavailable or
        // its check throws.
        if (!isGooglePlayServicesAvailable()) return@withContext null
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .getOrNull()
            ?.run { id }
    }

    private fun isGooglePlayServicesAvailable() = runCatching {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }.getOrDefault(false)

    /**
     * A WebView must be created on the main thread; any failure yields null.
     */
    private suspend fun getUserAgent() = withContext(Dispatchers.Main) {
        runCatching { WebView(context).settings.userAgentString }.getOrNull()
    }

    private var userId: String? = null

    /**
     * Lookup order: the in-memory field, then the stored preference, then a new random UUID saved
     * with apply(). The result is kept in userId.
     */
    private fun getUserId() = userId ?: (sharedPreferences.getString(USER_ID_PREF_KEY, null)
        ?: run {
            val id = generateUserId()
            sharedPreferences.edit().putString(USER_ID_PREF_KEY, id).apply()
            id
        }).also { userId = it }

    private fun generateUserId() = UUID.randomUUID().toString()

    private companion object {

        private const val USER_ID_PREF_KEY = "user_id"
    }
}
