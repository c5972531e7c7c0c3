/*
 * Checks that h0.a() returns one shared instance and that its a(...) builds a new object each call
 * whose eleven parts carry the arguments passed in.
 */
package com.my.tracker.obfuscated

import com.my.tracker.MyTrackerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class H0Test {

    @Test
    fun oneSharedInstanceBuildsG0FromItsElevenParts() {
        // Two calls give the same object.
        assertSame(h0.a(), h0.a())

        val context = RuntimeEnvironment.getApplication()
        val packages = object : MyTrackerConfig.InstalledPackagesProvider {}
        val client = object : MyTrackerConfig.OkHttpClientProvider {}
        val g = h0.a().a(packages, true, 2, "https://tracker.example/api", client, context)
        // Each expected value lines up with the field that should carry it: the context reaches
        // ten of the fields, and the url, the client, the mode 2 and the packages provider one
        // each.
        assertEquals(
            listOf<Any?>(context, "https://tracker.example/api", client, context, context, context, context, 2, context, packages,
                context, context, context, context),
            listOf(
                g.deviceInfo.context, g.httpSender.httpApiUrl, g.httpSender.httpClientProvider, g.advertisingInfo.context,
                g.storageInfo.context, g.systemInfo.context, g.networkInfo.context, g.preferenceStore.preferenceMode,
                g.preferenceStore.context, g.installedPackages.installedPackagesProvider, g.installedPackages.context,
                g.sessionInfo.context, g.locationInfo.context, g.permissionInfo.context,
            ),
        )

        // Without session tracking the shared d0.c stands in; each call builds a new g0.
        val untracked = h0.a().a(null, false, 0, "https://tracker.example/api", null, context)
        assertSame(d0.c, untracked.sessionInfo)
        // The two results differ, down to parts built from the same context.
        assertNotSame(g, untracked)
        assertNotSame(g.deviceInfo, untracked.deviceInfo)
    }
}
