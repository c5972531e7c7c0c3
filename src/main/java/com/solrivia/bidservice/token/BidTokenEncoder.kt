/*
 * Declares how ad request details, device identifiers, IP addresses, network interfaces and
 * optional connection timings are turned into one encoded bid token string.
 */
package com.solrivia.bidservice.token

import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceInfo

interface BidTokenEncoder {
    fun encodeToBase64(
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
    ): String
}
