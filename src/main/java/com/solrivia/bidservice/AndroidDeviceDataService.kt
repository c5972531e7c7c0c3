/*
 * Builds a DeviceData snapshot for the bid service from display metrics, Build fields, the locale,
 * telephony and connectivity state, the injected GAID provider and privacy values in the default
 * SharedPreferences. getDeviceData reads the consent keys, asks the GAID provider, resolves the
 * user agent and fills DeviceData through the getMccMnc and getConnectionType helpers. Preferences
 * are read again on every call, while a found user agent is stored through AppInfoManager for
 * reuse.
 */
package com.solrivia.bidservice

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import androidx.preference.PreferenceManager
import com.solrivia.ktx.nullIfEmpty
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolderImpl
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.rendering.utils.helpers.AppInfoManager
import java.util.Locale
import javax.inject.Inject

/**
 * Собирает данные об устройстве: экран, user-agent, оператор, тип сети, GAID
 * и privacy-строки из SharedPreferences.
 *
 * - **gdprApplies**: Int (0/1) или null.
 * - **IAB (TCF v1/v2)**: TC String, purpose consents и additional consent.
 * - **US Privacy**: IABUSPrivacy_String.
 * - **GPP**: IABGPP_HDR_GppString + IABGPP_GppSID.
 * - **GAIDProvider**: передаётся через DI.
 */
class AndroidDeviceDataService @Inject constructor(
    private val context: Context,
    private val lastRefreshIpTimestampHolder: LastRefreshIpTimestampHolder,
    private val gaidProvider: GAIDProvider,
) : DeviceDataService {

    // конструктор без DI с реализациями по умолчанию
    constructor(context: Context) : this(
        context = context,
        lastRefreshIpTimestampHolder = LastRefreshIpTimestampHolderImpl(),
        gaidProvider = AndroidGAIDProvider(context),
    )

    override suspend fun getDeviceData(): DeviceData {
        val phoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // gdpr (Int: 0/1)
        val gdprApplies: Int? = when {
            // The TCF key wins whenever it exists, even with a bad value: a stored 2 gives null
            // without checking the legacy key, and the -1 default also becomes null. The legacy
            // value is read via prefs.all, so "1" and 1 both give 1.
            prefs.contains(KEY_TCF_GDPR_APPLIES) ->
                prefs.getInt(KEY_TCF_GDPR_APPLIES, -1)
                    .takeIf { it == 0 || it == 1 }

            // The legacy framework stores this flag as the string "0" or "1".
            prefs.contains(KEY_SUBJECT_TO_GDPR) ->
                prefs.all[KEY_SUBJECT_TO_GDPR]?.toString()?.toIntOrNull()
                    ?.takeIf { it == 0 || it == 1 }

            else -> null
        }

        // tcf v1/v2
        val tcfString = prefs.getString(KEY_TCF_TC_STRING, null)
            ?: prefs.getString(KEY_TCF_TC_STRING_ALT, null)
            ?: prefs.getString(KEY_CONSENT_STRING, null)

        // These two are passed on raw. The TC string above takes the first non-null of the
        // standard key, its lowercase variant and the v1 consent string; an empty string still
        // stops the chain.
        val tcfPurpose = prefs.getString(KEY_TCF_PURPOSE_CONSENTS, null)
        val tcfAddtl = prefs.getString(KEY_TCF_ADDTL_CONSENT, null)

        // gpp
        val gppString = prefs.getString(KEY_GPP_STRING, null)
        // GPP separates the section ids with underscores ("2_7"); commas are read too. Non-numeric
        // parts are dropped: " 2, x,7" gives [2, 7]. An empty or fully invalid value gives null.
        val gppSid: List<Int>? = prefs.getString(KEY_GPP_SID, null)
            ?.split(",", "_")
            ?.mapNotNull { it.trim().toIntOrNull() }
            ?.takeIf { it.isNotEmpty() }

        // usPrivacy
        val usPrivacy = prefs.getString(KEY_US_PRIVACY, null)

        // GAID
        val gaidResult = gaidProvider.get()

        // user-agent
        var ua = AppInfoManager.getUserAgent()
        // An empty stored agent counts as missing. If WebSettings throws, a minimal agent built
        // only from Build.VERSION.RELEASE is used instead.
        if (ua.isNullOrEmpty()) {
            ua = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                LogUtil.error(TAG, "Failed to get user agent: ${e.message ?: ""}")
                "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE})"
            }
            // Storing the result lets later calls skip the WebSettings lookup; the check keeps an
            // empty value from being stored.
            if (!ua.isNullOrEmpty()) {
                AppInfoManager.setUserAgent(ua)
            }
        }

        // Width and height are pixel counts, with density as the pixel ratio (2.75 at 440 dpi).
        // Unlike mccMnc, carrier skips nullIfEmpty and may be empty.
        return DeviceData(
            pxRatio = context.resources.displayMetrics.density,
            width = context.resources.displayMetrics.widthPixels,
            height = context.resources.displayMetrics.heightPixels,
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            hardware = Build.HARDWARE,
            os = "android",
            osVersion = Build.VERSION.RELEASE,
            language = Locale.getDefault().language,
            userAgent = ua,
            mccMnc = phoneManager.getMccMnc()?.nullIfEmpty(),
            carrier = phoneManager.networkOperatorName,
            connectionType = getConnectionType(),
            adId = gaidResult.adId,
            limitAdTrackingEnabled = gaidResult.limitAdTracking,
            lastTimeRefreshIpTimestamp = lastRefreshIpTimestampHolder.lastRefreshMillis,
            iabusPrivacy = usPrivacy,
            gdprApplies = gdprApplies,
            tcString = tcfString,
            purposeConsents = tcfPurpose,
            addtlConsent = tcfAddtl,
            gppString = gppString,
            gppSid = gppSid,
        )
    }

    /**
     * Sizes are in dp from the current configuration, not pixels: 1080 px at density 2.625 gives
     * about 411 dp.
     */
    override fun getScreenVirtualWidthAndHeight(): Pair<Int, Int> {
        val config = context.resources.configuration
        return Pair(config.screenWidthDp, config.screenHeightDp)
    }

    /**
     * The first three digits are the country code and the rest the network code: "310260" gives
     * "310-260", "25001" gives "250-01". Three characters or fewer give null.
     */
    private fun TelephonyManager.getMccMnc(): String? {
        val operator = networkOperator
        return if (operator.isNotEmpty() && operator.length > 3) {
            val mcc = operator.substring(0, 3)
            val mnc = operator.substring(3)
            "$mcc-$mnc"
        } else {
            null
        }
    }

    /**
     * Returns null when ACCESS_NETWORK_STATE is not granted, no network is active or it is not
     * connected.
     */
    private fun getConnectionType(): Int? {
        val connectivityManager = context
            .applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo needs this permission, so it is read only after the check.
        val networkInfo = if (context.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            null
        } else {
            connectivityManager.activeNetworkInfo
        }

        // The return inside let leaves the method directly, so the final null is reached only when
        // networkInfo is null.
        networkInfo?.let {
            return if (it.isConnected) {
                // мобильные типы сети считаются сотовыми, остальные — wifi
                when (it.type) {
                    ConnectivityManager.TYPE_MOBILE,
                    ConnectivityManager.TYPE_MOBILE_DUN,
                    ConnectivityManager.TYPE_MOBILE_HIPRI,
                    ConnectivityManager.TYPE_MOBILE_MMS,
                    ConnectivityManager.TYPE_MOBILE_SUPL -> CONNECTION_TYPE_CELL_UNKNOWN_G
                    else -> CONNECTION_TYPE_WIFI
                }
            } else {
                null
            }
        }

        return null
    }

    companion object {

        const val TAG = "AndroidDeviceDataService"
        const val CONNECTION_TYPE_WIFI = 2
        const val CONNECTION_TYPE_CELL_UNKNOWN_G = 3

        // tcf/iab
        const val KEY_TCF_TC_STRING = "IABTCF_TCString"
        /**
         * Lowercase key variant, read only when the standard key has no value.
         */
        const val KEY_TCF_TC_STRING_ALT = "IABTCF_tcString"
        const val KEY_TCF_ADDTL_CONSENT = "IABTCF_AddtlConsent"
        const val KEY_TCF_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
        const val KEY_TCF_GDPR_APPLIES = "IABTCF_gdprApplies"
        const val KEY_CONSENT_STRING = "IABConsent_ConsentString"
        const val KEY_SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR"

        // us privacy
        const val KEY_US_PRIVACY = "IABUSPrivacy_String"

        // gpp
        const val KEY_GPP_STRING = "IABGPP_HDR_GppString"
        const val KEY_GPP_SID = "IABGPP_GppSID"
    }
}
