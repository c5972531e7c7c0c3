/*
 * Checks that getBidToken throws before init. After init, and once IpHolder has an address, it
 * must return unpadded, single-line Base64 of a BidToken protobuf that carries the arguments, SDK
 * version, IP and user id. A second call with the same arguments must return the same string.
 */
package com.solrivia.mobile

import com.solrivia.TestSupport
import com.solrivia.bidservice.AdSize
import com.solrivia.bidservice.token.BidTokenProto
import com.solrivia.mobile.credentialsHolder.IpHolder
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** getBidToken. */
@RunWith(RobolectricTestRunner::class)
class SolriviaMobileBidTokenTest {

    @Test
    fun bidTokenIsTheEncodedProtobuf() {
        // Called before initSdk, so the SDK is not yet set up.
        assertThrows(IllegalStateException::class.java) { runBlocking { SolriviaMobile.getBidToken("banner") } }
        initSdk()
        // The token's ipv4 field is only filled once the IP is known, so the test waits for it.
        TestSupport.idleUntil { IpHolder.ip != null }

        val token = awaitOnIo { SolriviaMobile.getBidToken("banner", AdSize(320, 50), "main_ecpm_0.5") }
        // No '=' or newline means the token is unpadded and unwrapped; java.util.Base64's basic
        // decoder still accepts input without padding.
        assertFalse(token.contains('=') || token.contains('\n'))
        val proto = BidTokenProto.BidToken.parseFrom(Base64.getDecoder().decode(token))
        assertEquals(listOf("banner", "main_ecpm_0.5", "1.5.0", "127.0.0.1"),
            listOf(proto.format, proto.placementId, proto.sdkVersion, proto.ipv4))
        assertEquals(320 to 50, proto.width to proto.height)
        assertEquals(UserIdProvider.getUserId(RuntimeEnvironment.getApplication()), proto.uniqueId)
        // Cached within the refresh interval while the network interfaces and the arguments stay the same.
        assertEquals(token, awaitOnIo { SolriviaMobile.getBidToken("banner", AdSize(320, 50), "main_ecpm_0.5") })
    }
}
