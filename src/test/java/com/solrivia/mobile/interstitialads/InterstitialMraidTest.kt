/*
 * Checks that an MRAID interstitial's close button appears only once the creative's mraid object
 * has answered. The backend's MRAID creative is loaded. The recorded web view is cast to
 * WebViewBase so its mraidInterface can be read. Finishing the page by hand leads to onLoaded.
 * After show() the activity is built from the started intent, and the test waits for the close
 * button. It then checks the stored expand properties and that close finishes the activity with
 * the loaded and closed callbacks.
 */
package com.solrivia.mobile.interstitialads

import android.view.View
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.R
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.legacy.rendering.views.webview.WebViewBase
import com.solrivia.mobile.views.RecordingWebView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class InterstitialMraidTest {

    @Test
    fun mraidInterstitialShowsItsCloseButtonOnceItsMraidObjectAnswers() {
        initSdk()
        val app = RuntimeEnvironment.getApplication()
        val ad = InterstitialAd(app)
        val calls = CopyOnWriteArrayList<String>()
        ad.onLoaded = { calls += "loaded" }
        ad.onClosed = { calls += "closed" }
        // The load result is ignored; the test waits on onLoaded instead.
        ad.load(LoadParams(testCreativeId = BackendServer.CREATIVE_MRAID)) {}
        TestSupport.idleUntil { RecordingWebView.loaded.isNotEmpty() }
        // The cast fails the test unless the loaded view is a WebViewBase.
        val web = RecordingWebView.loaded.single() as WebViewBase
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
        TestSupport.idleUntil { "loaded" in calls }

        ad.show()
        // setup runs create through visible in one step.
        val controller = Robolectric.buildActivity(InterstitialAdActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The close button waits for the answer of the creative's mraid object, from the shipped mraid.js.
        val close = controller.get().requireViewById<View>(R.id.iv_close_interstitial)
        TestSupport.idleUntil { close.visibility == View.VISIBLE }
        // The creative's expand properties are kept as JSON: no custom close, and modal.
        assertEquals("""{"useCustomClose":false,"isModal":true}""", web.mraidInterface!!.mraidVariableContainer.expandPropertiesJson)
        close.performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // No displayed callback is registered, so only loaded and closed are expected.
        assertEquals(listOf("loaded", "closed"), calls)
    }
}
