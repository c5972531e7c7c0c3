/*
 * Checks that onDestroy clears the bid success log holder's params and resets JSLibraryManager, so
 * the next getInstance builds a new object.
 */
package com.solrivia.mobile

import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.BidParams
import com.solrivia.mobile.legacy.rendering.sdk.JSLibraryManager
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** onDestroy, in its own class since it ends the SDK's scope for good. */
@RunWith(RobolectricTestRunner::class)
class SolriviaMobileDestroyTest {

    @Test
    fun onDestroyCleansUpThroughCleanupManager() {
        val app = RuntimeEnvironment.getApplication()
        initSdk()
        val holder = Initialization.solriviaMobileComponent!!.bidSuccessLogHolder()
        // Set to a non-null value so that the null check afterwards proves onDestroy cleared it.
        holder.bidParams = BidParams(listOf(AdFormat.BANNER), impTagId = "main")
        val jsLibrary = JSLibraryManager.getInstance(app)

        SolriviaMobile.onDestroy()
        assertNull(holder.bidParams)
        // A different instance shows that the cached singleton was dropped.
        assertNotSame(jsLibrary, JSLibraryManager.getInstance(app))
    }
}
