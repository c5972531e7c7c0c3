/*
 * Declares a single call that returns a list of NetworkInterfaceInfo entries.
 */
package com.solrivia.bidservice.token.networkInterfaceCollector

interface NetworkInterfaceCollector {
    fun collectNetworkInterfaces(): List<NetworkInterfaceInfo>
}
