/*
 * Returns a bid token for a format, ad size and placement, and reuses the last token until one of
 * its inputs changes. Every call collects the network interfaces first. It then compares their
 * hash, the arguments and the token's age with the stored state. Only when one of these differs
 * does it read device data, the user id and the held IP addresses, and ask the encoder for a new
 * token. The four cache fields are then updated together.
 */
package com.solrivia.bidservice.token

import android.content.Context
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector
import com.solrivia.mobile.UserIdProvider
import com.solrivia.mobile.credentialsHolder.IpHolder
import javax.inject.Inject

class BidTokenService @Inject constructor(
    private val context: Context,
    private val deviceDataService: DeviceDataService,
    private val bidTokenEncoder: BidTokenEncoder,
    private val networkInterfaceCollector: NetworkInterfaceCollector
) {

    /**
     * The last token, with the format, size and placement it encodes; a call with other arguments gets a new one.
     */
    private var cachedToken: String? = null
    /**
     * Compared with equals, so AdSize's own equality decides whether two sizes count as the same
     * request.
     */
    private var cachedTokenArguments: Triple<String?, AdSize?, String?>? = null
    /**
     * Zero means no token yet, so with the default interval any current clock value is old enough.
     */
    private var lastTokenGenerationTime: Long = 0
    private var lastNetworkInterfacesHash: Int = 0
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    private var refreshIntervalMs: Long = 60 * 60 * 1000L

    suspend fun getBidToken(
        format: String?,
        adSize: AdSize? = null,
        placementId: String? = null
    ): String {
        val now = System.currentTimeMillis()
        val networkInterfaces = networkInterfaceCollector.collectNetworkInterfaces()
        // Interfaces are gathered even on cache hits, because a different list hash forces a new
        // token.
        val currentNetworkHash = networkInterfaces.hashCode()
        val arguments = Triple(format, adSize, placementId)
        val shouldRegenerate = cachedToken == null || arguments != cachedTokenArguments ||
                (now - lastTokenGenerationTime) >= refreshIntervalMs ||
                currentNetworkHash != lastNetworkInterfacesHash

        if (!shouldRegenerate && cachedToken != null) {
            return cachedToken!!
        }

        val deviceData = deviceDataService.getDeviceData()
        // The advertising id goes into the token only when device data marks it as allowed.
        val ifa = if (deviceData.ifaAllowed) deviceData.adId else null
        val uniqueId = UserIdProvider.getUserId(context)

        val ipv4 = IpHolder.ipv4
        val ipv6 = IpHolder.ipv6

        val encoded = bidTokenEncoder.encodeToBase64(
            width = adSize?.width,
            height = adSize?.height,
            format = format,
            placementId = placementId,
            sdkVersion = "1.5.0",
            ifa = ifa,
            uniqueId = uniqueId,
            idfv = null,
            ipv4 = ipv4,
            ipv6 = ipv6,
            networkInterfaces = networkInterfaces,
            ipv4Timing = null,
            ipv6Timing = null
        )
        // State is stored only after encoding returns, so an encoder that throws leaves the
        // previous cache untouched.
        cachedToken = encoded
        cachedTokenArguments = arguments
        lastTokenGenerationTime = now
        lastNetworkInterfacesHash = currentNetworkHash
        return encoded
    }

    fun invalidateCache() {
        cachedToken = null
        // cachedTokenArguments is kept, but a null cachedToken already forces the next call to
        // rebuild.
        lastTokenGenerationTime = 0
        lastNetworkInterfacesHash = 0
    }

    fun updateRefreshInterval(intervalMs: Long) {
        // An interval of zero or less makes every call regenerate while the clock does not move
        // backwards.
        refreshIntervalMs = intervalMs
    }
}
