/*
 * Builds a BidTokenService from the DI module's device data and encoder, with a network interface
 * collector the test can swap. Tokens are decoded from Base64 protobuf to read their fields. One
 * service instance runs through the whole sequence, so each step depends on the token cached by
 * the one before.
 */
package com.solrivia.bidservice.token

import com.solrivia.bidservice.di.BidServiceModule
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceInfo
import com.solrivia.mobile.awaitOnIo
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolderImpl
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** BidTokenService's cache: kept for the refresh interval unless the network interfaces or the arguments change. */
@RunWith(RobolectricTestRunner::class)
class BidTokenServiceTest {

    @Test
    fun tokenIsRegeneratedWhenInterfacesChangeOrIntervalPasses() {
        val app = RuntimeEnvironment.getApplication()
        val module = BidServiceModule()
        // The collector reads this variable on every call, so reassigning it changes what the next
        // token is built from.
        var interfaces = listOf(NetworkInterfaceInfo("wlan0", "10.0.0.2", "ipv4"))
        val service = BidTokenService(
            app,
            module.providesDeviceDataService(app, LastRefreshIpTimestampHolderImpl(), module.providesGAIDProvider(app)),
            module.providesBidTokenEncoder(),
            object : NetworkInterfaceCollector { override fun collectNetworkInterfaces() = interfaces },
        )
        fun token(format: String) = awaitOnIo { service.getBidToken(format) }
        fun decoded(token: String) = BidTokenProto.BidToken.parseFrom(Base64.getDecoder().decode(token))

        val first = token("banner")
        // The same format with unchanged interfaces returns the identical cached token string.
        assertEquals(first, token("banner"))
        // A call for another format gets a token that carries it.
        assertEquals("video", decoded(token("video")).format)

        // A new interface list forces a rebuild. The token carries the requested format and the
        // new interface as its first entry.
        interfaces = listOf(NetworkInterfaceInfo("rmnet0", "fd00::5", "ipv6"))
        val changed = decoded(token("video"))
        assertEquals(listOf("video", "rmnet0", "fd00::5"),
            listOf(changed.format, changed.getNetworkInterfaces(0).name, changed.getNetworkInterfaces(0).ipAddress))

        // With a zero interval, the cached token no longer holds, so the next call builds a fresh
        // one for "native".
        service.updateRefreshInterval(0)
        assertEquals("native", decoded(token("native")).format)
    }
}
