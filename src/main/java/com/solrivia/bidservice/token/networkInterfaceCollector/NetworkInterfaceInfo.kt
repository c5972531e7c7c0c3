/*
 * Holds one network interface's name, IP address and type as plain strings.
 */
package com.solrivia.bidservice.token.networkInterfaceCollector

data class NetworkInterfaceInfo(
    val name: String,
    val ipAddress: String,
    val type: String,
)
