/*
 * Turns configuration, device and app readings, host fallback user fields and stored usage metrics
 * into an optional bid context. The config's enabled flag and then the sampling decider can each
 * stop the work early with null. Otherwise device and app extensions are read, the user fields are
 * resolved, and a user block is built only when it carries some value. Null comes back when the
 * user, device and app sections are all empty.
 */
package com.solrivia.mobile.context

import com.solrivia.bidservice.openrtb.request.BidContext
import com.solrivia.bidservice.openrtb.request.ContextApp
import com.solrivia.bidservice.openrtb.request.ContextDevice
import com.solrivia.bidservice.openrtb.request.ContextUser
import com.solrivia.bidservice.openrtb.request.ContextUserExt

/**
 * Default collect-and-assemble pipeline implementing [ContextBuilder].
 *
 * Honors the [ContextConfig]:
 *  - `enabled=false` → returns null (no context block).
 *  - `sampling<100` → include/exclude decision via [SamplingDecider].
 *
 * Self-reported user fields fall back to [HostUserInfoProvider] when the
 * caller didn't supply them per-request.
 */
class DefaultContextBuilder(
    private val configRepository: ContextConfigRepository,
    private val deviceDataSource: AndroidContextDeviceDataSource,
    private val appDataSource: AndroidContextAppDataSource,
    private val hostUserInfoProvider: HostUserInfoProvider,
    private val userMetricsStore: UserMetricsStore,
    private val samplingDecider: SamplingDecider = RandomSamplingDecider(),
) : ContextBuilder {

    override suspend fun build(
        adType: String?,
        age: Int?,
        gender: String?,
        interests: List<String>?,
    ): BidContext? {
        val config = configRepository.get()
        if (!config.enabled) return null
        // With the default decider, a sampling of 30 includes the request when the random draw
        // falls in 0..29, which is about 30% of calls.
        if (!samplingDecider.include(config.sampling)) return null

        val rawDevice = deviceDataSource.getDeviceExt()
        // Battery and brightness are clamped and then rounded, so 1.234 becomes 1.0 and 0.456
        // becomes 0.46; a null or NaN reading becomes null.
        val deviceExt = rawDevice.copy(
            batteryLevel = round2(clamp01(rawDevice.batteryLevel)),
            brightnessLevel = round2(clamp01(rawDevice.brightnessLevel)),
        )
        val appExt = appDataSource.getAppExt()

        // Only a null caller value falls back to the host provider. A caller's empty interest list
        // therefore blocks the host's interests and is then sent as null.
        val effectiveAge = age ?: hostUserInfoProvider.getAge()
        val effectiveGender = gender ?: hostUserInfoProvider.getGender()
        val effectiveTags = interests ?: hostUserInfoProvider.getInterests()

        // Per-ad-type metrics are looked up only when an ad type is given.
        val imd = adType?.let { userMetricsStore.getImd(it) }
        val imImd = adType?.let { userMetricsStore.getImImd(it) }
        val sessionCount = userMetricsStore.getSessionCount()
        val retentionDays = userMetricsStore.getRetentionDays()

        val hasSignalUserExt = imd != null || imImd != null || sessionCount != null || retentionDays != null
        val userExt = if (hasSignalUserExt) {
            ContextUserExt(imImd, imd, sessionCount, retentionDays)
        } else null

        // An empty interest list alone does not create a user block, and it is also sent as null
        // in interests.
        val hasSelfReportedUser = effectiveAge != null ||
            effectiveGender != null ||
            (effectiveTags != null && effectiveTags.isNotEmpty()) ||
            userExt != null
        val user = if (hasSelfReportedUser) {
            ContextUser(
                age = effectiveAge,
                gender = effectiveGender,
                interests = effectiveTags?.takeIf { it.isNotEmpty() },
                ext = userExt,
            )
        } else null

        val device = ContextDevice(ext = deviceExt)
        val app = ContextApp(ext = appExt)

        // Device and app objects always exist here, so only their ext fields decide whether
        // anything is left to send.
        if (user == null && device.ext == null && app.ext == null) return null
        return BidContext(user = user, device = device, app = app)
    }
}
