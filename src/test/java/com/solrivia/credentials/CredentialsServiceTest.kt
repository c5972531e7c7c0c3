/*
 * Wires a credentials service for the AppLovin plugin from RotatorModule and NetworkModule, then
 * calls loadCredentials while the backend is down, up and down again. The order matters. The first
 * call fails with nothing cached. The second stores a good reply. The last call shows that this
 * stored reply comes back when the endpoint fails.
 */
package com.solrivia.credentials

import com.solrivia.TestSupport
import com.solrivia.credentials.di.RotatorModule
import com.solrivia.di.NetworkModule
import com.solrivia.mobile.awaitOnIo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Credentials from the mediation endpoint, the cache when it fails. */
@RunWith(RobolectricTestRunner::class)
class CredentialsServiceTest {

    @Test
    fun loadCredentialsCachesAGoodReplyForFailures() {
        val app = RuntimeEnvironment.getApplication()
        val module = RotatorModule()
        val http = NetworkModule().run { providesHttpClient(providesJson()) }
        val service = module.providesCredentialsService(
            app, module.providesMediationWebService(http, module.providesSdkConfigProvider(app, SdkPlugin.APPLOVIN))
        )
        val formats = arrayOf(AdFormat.INTERSTITIAL, AdFormat.REWARDED)

        // Endpoint down and nothing cached yet.
        TestSupport.startBackend().stop()
        // The backend was started and stopped at once, so this first load fails.
        assertTrue(awaitOnIo { service.loadCredentials(formats) } is CredentialsFailure)

        val backend = TestSupport.startBackend()
        val loaded = awaitOnIo { service.loadCredentials(formats) } as CredentialsSuccess
        assertEquals(3, loaded.credentialsResponse.rendering?.interstitialSkipDelay)
        assertEquals("coins", loaded.credentialsResponse.rewardSettings?.currencyName)
        // Exactly one credentials request reached this backend. Its query must hold every listed
        // pair, including both formats as repeated format parameters.
        val query = backend.requests.single { it.path == "/sdk/v4/credentials" }.query!!
        assertTrue(query, listOf("platform=android", "plugin=android", "mediation_source=mediation_max",
            "bundle=${app.packageName}", "format=interstitial&format=reward").all { it in query })

        backend.stop()
        // With the backend stopped, a BANNER request gets back the cached success for the other
        // formats, so the fallback does not follow the requested formats.
        assertEquals(loaded, awaitOnIo { service.loadCredentials(arrayOf(AdFormat.BANNER)) })
    }
}
