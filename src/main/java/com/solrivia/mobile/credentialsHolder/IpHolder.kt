/*
 * Keeps one IP string in memory and treats it as IPv6 if it contains a colon, otherwise as IPv4.
 */
package com.solrivia.mobile.credentialsHolder

object IpHolder {

    private var _ip: String? = null

    val ip: String?
        get() = _ip

    val ipv6: String?
        get() = _ip?.takeIf { it.contains(':') }

    val ipv4: String?
        get() = _ip?.takeIf { !it.contains(':') }

    fun updateIp(ip: String) {
        _ip = ip
    }
}
