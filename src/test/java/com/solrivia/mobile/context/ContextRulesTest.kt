/*
 * Tests the rules that decide whether a bid carries a context, and what that context holds. A
 * DefaultContextBuilder is wired to fakes that read the mutable fields config, deviceExt and
 * include, so each test changes its inputs between builds. The sampling fake records each value it
 * is asked about in draws. The real SharedPrefsContextConfigRepository and UserMetricsStoreImpl
 * run on the Robolectric application. Separate tests cover the config TTL and clamping, the skip
 * paths, level clamping with host fallback, and per-type impression counting.
 */
package com.solrivia.mobile.context

import com.solrivia.TestSupport
import com.solrivia.bidservice.openrtb.request.ContextDeviceExt
import com.solrivia.bidservice.openrtb.request.ContextUserExt
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContextRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The fakes read these fields on each call, so assigning them before build changes what the
     * next build sees.
     */
    private var config = ContextConfig()
    private var deviceExt = ContextDeviceExt()
    private var include = true
    private val draws = mutableListOf<Int>()
    private val metrics = UserMetricsStoreImpl(app)
    private val builder = DefaultContextBuilder(
        object : ContextConfigRepository {
            override suspend fun get() = config
            override fun updateFromBidExt(ext: JsonObject?) = Unit
        },
        object : AndroidContextDeviceDataSource {
            override suspend fun getDeviceExt() = deviceExt
        },
        AndroidContextAppDataSourceImpl(app),
        object : HostUserInfoProvider {
            override fun getAge() = 40
            override fun getGender() = "M"
            override fun getInterests() = listOf("music")
        },
        metrics,
        object : SamplingDecider {
            // Returns the current include flag and logs the sampling value asked for, so tests can
            // count the draws.
            override fun include(sampling: Int) = include.also { draws += sampling }
        },
    )

    /**
     * build is a suspend function, so the helper blocks on it; null arguments leave the choice to
     * the builder.
     */
    private fun build(adType: String? = "BANNER", age: Int? = null, gender: String? = null, interests: List<String>? = null) =
        runBlocking { builder.build(adType, age, gender, interests) }

    @Test
    fun configRepositoryKeepsTheSdkCfgForItsTtlAndClampsSampling() {
        val repo = SharedPrefsContextConfigRepository(app)
        fun update(json: String) = repo.updateFromBidExt(Json.parseToJsonElement(json).jsonObject)
        fun get() = runBlocking { repo.get() }
        // With no stored sdk_cfg the repository answers the default config.
        assertEquals(ContextConfig(), get())
        update("""{"sdk_cfg":{"context":{"enabled":false,"sampling":150},"send_deprecated":true}}""")
        // A sampling of 150 is stored as 100.
        assertEquals(ContextConfig(enabled = false, sampling = 100, sendDeprecated = true), get())
        // Without a readable sdk_cfg the stored one stays.
        update("""{"refresh_interval_ms":1000}""")
        // A context that is a string instead of an object does not replace the stored config
        // either.
        update("""{"sdk_cfg":{"context":"off"}}""")
        assertEquals(ContextConfig(enabled = false, sampling = 100, sendDeprecated = true), get())
        update("""{"sdk_cfg":{"context":{"sampling":-5},"ttl_sec":0}}""")
        // A ttl_sec of 0 expires at once, so the default comes back.
        assertEquals(ContextConfig(), get())
        update("""{"sdk_cfg":{"context":{"sampling":-5},"ttl_sec":1}}""")
        // With a one-second TTL the new config is live, and a sampling of -5 is stored as 0.
        assertEquals(ContextConfig(sampling = 0), get())
        // Polls for up to 5000 ms until the one-second TTL runs out and the default returns.
        TestSupport.idleUntil(5_000) { get() == ContextConfig() }
    }

    @Test
    fun builderSkipsTheContextWhenDisabledOrNotSampled() {
        config = ContextConfig(enabled = false, sampling = 30)
        // When disabled the builder returns null before sampling, so no draw is made.
        assertNull(build())
        assertEquals(emptyList<Int>(), draws)
        config = ContextConfig(sampling = 30)
        include = false
        assertNull(build())
        include = true
        assertNotNull(build())
        // One draw for the excluded build and one for the included build, each with the configured
        // 30.
        assertEquals(listOf(30, 30), draws)
        repeat(100) {
            // Sampling 0 must never include and 100 must always include; 100 rounds check that
            // this holds on every draw.
            assertFalse(RandomSamplingDecider().include(0))
            assertTrue(RandomSamplingDecider().include(100))
        }
    }

    @Test
    fun builderClampsLevelsAndFallsBackToTheHostForMissingTargeting() {
        deviceExt = ContextDeviceExt(batteryLevel = 1.237, brightnessLevel = 0.456)
        build()!!.run {
            // A battery level of 1.237 is clamped to 1.0.
            assertEquals(1.0, device!!.ext!!.batteryLevel!!, 0.0)
            // A brightness of 0.456 is rounded to two places, giving 0.46.
            assertEquals(0.46, device!!.ext!!.brightnessLevel!!, 0.0)
            // With no targeting passed, age, gender and interests come from the host provider: 40,
            // "M" and ["music"].
            assertEquals(listOf(40, "M", listOf("music")), user!!.run { listOf(age, gender, interests) })
        }
        deviceExt = ContextDeviceExt(batteryLevel = -0.5, brightnessLevel = Double.NaN)
        build(age = 25, gender = "F", interests = emptyList())!!.run {
            assertEquals(0.0, device!!.ext!!.batteryLevel!!, 0.0)
            // A NaN brightness is dropped rather than clamped.
            assertNull(device!!.ext!!.brightnessLevel)
            // Passed values win over the host's; an empty interest list becomes null rather than
            // falling back to ["music"].
            assertEquals(listOf(25, "F", null), user!!.run { listOf(age, gender, interests) })
        }
    }

    @Test
    fun userMetricsCountImpressionsPerTypeAndSessions() {
        metrics.onSessionStart()
        repeat(2) { metrics.incrementImpression("BANNER") }
        // Two BANNER impressions in the first session give imImd 2 and imd 2, with sc 1.
        assertEquals(ContextUserExt(imImd = 2, imd = 2, sc = 1, retention = 0.0), build()!!.user!!.ext)
        metrics.onSessionStart()
        // A new session resets imImd to 0 while imd keeps 2 and sc becomes 2.
        assertEquals(ContextUserExt(imImd = 0, imd = 2, sc = 2, retention = 0.0), build()!!.user!!.ext)
        // Without an ad type the per-type counts are left out, and only sc and retention remain.
        assertEquals(ContextUserExt(sc = 2, retention = 0.0), build(adType = null)!!.user!!.ext)
    }
}
