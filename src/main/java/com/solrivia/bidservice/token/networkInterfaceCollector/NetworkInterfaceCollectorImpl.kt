package com.solrivia.bidservice.token.networkInterfaceCollector

import java.net.Inet6Address
import java.net.NetworkInterface
import javax.inject.Inject

/**
 * One record per address of every interface that is up and not loopback, in the order the system
 * lists them; the type is "ipv4" or "ipv6", and an IPv6 address loses its "%scope" suffix.
 */
class NetworkInterfaceCollectorImpl @Inject constructor() : NetworkInterfaceCollector {

    override fun collectNetworkInterfaces(): List<NetworkInterfaceInfo> =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { iface ->
                iface.inetAddresses.toList().map { address ->
                    NetworkInterfaceInfo(
                        name = iface.name,
                        ipAddress = address.hostAddress.orEmpty().substringBefore('%'),
                        type = if (address is Inet6Address) "ipv6" else "ipv4",
                    )
                }
            }
}
