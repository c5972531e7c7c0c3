/*
 * Builds a BidToken protobuf message from the request and device values, turns it into bytes and
 * returns those bytes as unpadded single-line Base64. Optional values go in only when usable:
 * sizes above zero, non-empty strings and timings of zero or more. Anything else leaves its field
 * unset. Timing objects are converted by a private helper before they are attached.
 */
package com.solrivia.bidservice.token

import android.util.Base64
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceInfo
import javax.inject.Inject

internal class BidTokenEncoderImpl @Inject constructor() : BidTokenEncoder {

    override fun encodeToBase64(
        width: Int?,
        height: Int?,
        format: String?,
        placementId: String?,
        sdkVersion: String,
        ifa: String?,
        uniqueId: String?,
        idfv: String?,
        ipv4: String?,
        ipv6: String?,
        networkInterfaces: List<NetworkInterfaceInfo>,
        ipv4Timing: IpTimingData?,
        ipv6Timing: IpTimingData?
    ): String {
        val builder = BidTokenProto.BidToken.newBuilder()
        // A width of zero or less is handled like null, so the field stays unset.
        width?.takeIf { it > 0 }?.let { builder.setWidth(it) }
        height?.takeIf { it > 0 }?.let { builder.setHeight(it) }
        format?.takeIf { it.isNotEmpty() }?.let { builder.setFormat(it) }
        placementId?.takeIf { it.isNotEmpty() }?.let { builder.setPlacementId(it) }
        // The SDK version is the only value written without a check.
        builder.setSdkVersion(sdkVersion)
        ifa?.takeIf { it.isNotEmpty() }?.let { builder.setIfa(it) }
        uniqueId?.takeIf { it.isNotEmpty() }?.let { builder.setUniqueId(it) }
        idfv?.takeIf { it.isNotEmpty() }?.let { builder.setIdfv(it) }
        ipv4?.takeIf { it.isNotEmpty() }?.let { builder.setIpv4(it) }
        ipv6?.takeIf { it.isNotEmpty() }?.let { builder.setIpv6(it) }

        // Each interface becomes its own repeated entry, in list order; an empty list adds none.
        networkInterfaces.forEach { iface ->
            builder.addNetworkInterfaces(
                BidTokenProto.NetworkInterface.newBuilder()
                    .setName(iface.name)
                    .setIpAddress(iface.ipAddress)
                    .setType(iface.type)
                    .build()
            )
        }

        ipv4Timing?.let { builder.setIpv4Timing(it.toProtoTiming()) }
        ipv6Timing?.let { builder.setIpv6Timing(it.toProtoTiming()) }

        // Base64 is applied to the serialized bytes, not to any text form of the message.
        val bytes = builder.build().toByteArray()
        return Base64.encodeToString(bytes, BASE64_FLAGS)
    }

    private fun IpTimingData.toProtoTiming(): BidTokenProto.IpTiming {
        val builder = BidTokenProto.IpTiming.newBuilder()
        // Values are Long but stored with toInt(), so anything above Int.MAX_VALUE wraps; for
        // example 2147483648 becomes -2147483648.
        tlsHandshakeMs?.takeIf { it >= 0 }?.let { builder.setTlsHandshakeMs(it.toInt()) }
        dnsResolutionMs?.takeIf { it >= 0 }?.let { builder.setDnsResolutionMs(it.toInt()) }
        connectionMs?.takeIf { it >= 0 }?.let { builder.setConnectionMs(it.toInt()) }
        totalMs?.takeIf { it >= 0 }?.let { builder.setTotalMs(it.toInt()) }
        return builder.build()
    }

    companion object {
        // Single-line output without '=' padding
        private const val BASE64_FLAGS = Base64.NO_PADDING or Base64.NO_WRAP
    }
}
