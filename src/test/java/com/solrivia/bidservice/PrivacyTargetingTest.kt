/*
 * Sends whole bid requests through the initialized SDK to the test backend, then reads back the
 * JSON body the backend got. It checks how stored IAB consent preferences, per-load privacy params
 * and the backend's sdk_cfg shape the device, regs, user and context objects. The second test
 * reads the same preferences directly through AndroidDeviceDataService. Both tests write to the
 * default SharedPreferences, and each change takes effect on the next request.
 */
package com.solrivia.bidservice

import androidx.preference.PreferenceManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.SolriviaMobile
import com.solrivia.mobile.awaitOnIo
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.interstitialads.InterstitialAd
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolderImpl
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivacyTargetingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Walks nested objects by key and returns the leaf's JSON text with its quotes trimmed. A
     * missing key or a non-object step gives null, and an array comes back as text such as
     * ["games"].
     */
    private fun JsonObject.at(vararg path: String): String? =
        path.fold<String, Any?>(this) { node, key -> (node as? JsonObject)?.get(key) }?.toString()?.trim('"')

    // Consent in the default preferences and the load's privacy params gate the ifa and the IP, the
    // targeting fills the context, and the bid reply's sdk_cfg switches the context off for later requests.
    @Test
    fun privacyAndTargetingShapeTheBidRequest() {
        val backend = initSdk()
        awaitOnIo { SolriviaMobile.awaitInit() }
        // The bid service is taken from an InterstitialAd injected by the SDK's component, so it
        // uses the SDK's own wiring.
        val bidService = InterstitialAd(app).also { Initialization.solriviaMobileComponent!!.inject(it) }.bidService
        val params = BidParams(listOf(AdFormat.BANNER), adSize = AdSize(320, 50), ip = "203.0.113.7",
            age = 30, gender = "F", interests = listOf("games"))
        fun bid(params: BidParams): JsonObject {
            // useCache = false makes every call reach the backend, so the last /bid body belongs
            // to this call.
            awaitOnIo { bidService.getBid(params, useCache = false) }
            return Json.parseToJsonElement(backend.requests.last { it.path == "/bid" }.body).jsonObject
        }

        // Purpose 1 is off, so the TCF check denies the id whatever vendors the string discloses.
        val denied = tcString(purpose1 = false, created = "2026-06-01T00:00:00Z", disclosed = listOf(1391))
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", denied)
            .putString("IABUSPrivacy_String", "1YNN").commit()
        val first = bid(params)
        // The ifa is dropped and the IP masked. The raw string goes out as user.ext.consent, and
        // the targeting fills context.user along with the device's timezone.
        assertNull(first.at("device", "ifa"))
        assertEquals("203.0.113.*", first.at("device", "ip"))
        assertEquals("1", first.at("regs", "ext", "gdpr"))
        assertEquals("1YNN", first.at("regs", "ext", "us_privacy"))
        assertEquals(denied, first.at("user", "ext", "consent"))
        assertEquals("30", first.at("context", "user", "age"))
        assertEquals("F", first.at("context", "user", "gender"))
        assertEquals("[\"games\"]", first.at("context", "user", "interests"))
        assertEquals("1", first.at("context", "user", "ext", "sc"))
        assertEquals("[\"${TimeZone.getDefault().id}\"]", first.at("context", "device", "ext", "timezones"))

        // With purpose 1 on, the id is allowed. The sdk_cfg set next comes back in this request's
        // reply.
        prefs.edit().putString("IABTCF_TCString", tcString(true, "2026-06-01T00:00:00Z", listOf(1391))).commit()
        backend.sdkCfg = buildJsonObject { putJsonObject("context") { put("enabled", false) }; put("ttl_sec", 3600) }
        val second = bid(params)
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, second.at("device", "ifa"))
        assertEquals("203.0.113.7", second.at("device", "ip"))
        // This request still carries context, because the config arrives only with its own reply.
        assertEquals("30", second.at("context", "user", "age"))

        // COPPA denies the ifa and masks the IP even with consent stored. This is the first
        // request after the config arrived, and it has no context.
        val coppa = LoadParams.PrivacyParams(subjectToCoppa = true).toRequestPrivacyParams()
        val third = bid(params.copy(privacyParams = coppa))
        assertNull(third.at("device", "ifa"))
        assertEquals("203.0.113.*", third.at("device", "ip"))
        assertEquals("1", third.at("regs", "ext", "coppa"))
        assertNull(third["context"])
    }

    // The TCF gdprApplies key wins over the legacy one (a string) even when its value is unusable; the GPP
    // section ids, split at underscores or commas, keep only their numbers.
    @Test
    fun deviceDataReadsPrivacyPreferences() {
        // A fixed GAID provider, so only the preferences vary.
        val service = AndroidDeviceDataService(app, LastRefreshIpTimestampHolderImpl(), object : GAIDProvider {
            override suspend fun get() = GAIDResult("gaid", false)
        })
        // 7 is not a usable flag, so gdprApplies is null and the legacy "1" is not consulted. With
        // no IABTCF_TCString, the legacy string is used, and " 2, x_7" yields [2, 7].
        prefs.edit().putInt("IABTCF_gdprApplies", 7).putString("IABConsent_SubjectToGDPR", "1")
            .putString("IABConsent_ConsentString", "legacy").putString("IABGPP_GppSID", " 2, x_7").commit()
        with(runBlocking { service.getDeviceData() }) {
            assertNull(gdprApplies)
            assertEquals("legacy", tcString)
            assertEquals(listOf(2, 7), gppSid)
        }
        // Once the TCF key is removed, the legacy "1" gives gdprApplies 1, and the TCF string
        // takes precedence over the legacy one.
        prefs.edit().remove("IABTCF_gdprApplies").putString("IABTCF_TCString", "current").commit()
        with(runBlocking { service.getDeviceData() }) {
            assertEquals(1, gdprApplies)
            assertEquals("current", tcString)
        }
    }
}
