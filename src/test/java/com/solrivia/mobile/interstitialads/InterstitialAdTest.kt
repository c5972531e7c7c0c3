/*
 * Runs an HTML interstitial through load, show, its timed close button and close. Load goes
 * through the test backend; the page load is finished by hand, and only onLoaded may have fired at
 * that point. show() starts InterstitialAdActivity through an intent, which the test builds with
 * Robolectric step by step so it can check the close button before and after the activity becomes
 * visible. The test also checks that the web view loaded earlier is placed full screen, that the
 * back key is ignored and that the sound toggle works. Closing detaches the web view. The
 * companion's back-key check is shared with the video test.
 */
package com.solrivia.mobile.interstitialads

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.credentials.CredentialsResponse
import com.solrivia.credentials.Rendering
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.R
import com.solrivia.mobile.credentialsHolder.CredentialsHolder
import com.solrivia.mobile.initSdk
import com.solrivia.mobile.views.InterstitialView
import com.solrivia.mobile.views.RecordingWebView
import com.solrivia.mobile.views.RenderTestSupport.awaitLogs
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
class InterstitialAdTest {

    @Test
    fun htmlInterstitialShowsFullScreenAndClosesAfterItsDelay() {
        val backend = initSdk()
        val app = RuntimeEnvironment.getApplication()
        // The host's credentials set the close delay.
        CredentialsHolder.credentialsResponse = CredentialsResponse(Rendering(closeDelay = 2))
        val ad = InterstitialAd(app)
        val calls = CopyOnWriteArrayList<String>()
        ad.onLoaded = { calls += "loaded" }
        ad.onDisplayed = { if (Looper.myLooper() == Looper.getMainLooper()) calls += "displayed" }
        ad.onClosed = { calls += "closed" }

        var result: InterstitialLoadResult? = null
        // testCreativeId asks the backend for its HTML creative.
        ad.load(LoadParams(testCreativeId = BackendServer.CREATIVE_HTML)) { result = it }
        TestSupport.idleUntil { result != null && RecordingWebView.loaded.isNotEmpty() }
        val bidId = (result as InterstitialLoadSuccess).responseData.bidId
        val web = RecordingWebView.loaded.single()
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Test ad $bidId"))
        // Finishing the page is what lets the ad report loaded.
        shadowOf(web).webViewClient.onPageFinished(web, "https://localhost/")
        // Before show() only loaded has fired; displayed must wait for the activity.
        assertEquals(listOf("loaded"), calls)

        ad.show()
        // show() records an activity start; Robolectric does not launch it, so the test builds the
        // activity from that intent.
        val intent = shadowOf(app).nextStartedActivity
        // The timestamp is taken before create, so the check below measures the whole close delay
        // from the start of the activity.
        val start = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(InterstitialAdActivity::class.java, intent).create()
        val activity = controller.get()
        val close = activity.requireViewById<View>(R.id.iv_close_interstitial)
        // The close button starts hidden while the delay runs.
        assertEquals(View.GONE, close.visibility)
        controller.start().resume().visible()
        val content = activity.requireViewById<android.view.ViewGroup>(android.R.id.content)
        val container = content.getChildAt(0) as InterstitialView
        assertEquals(MATCH_PARENT, container.layoutParams.width)
        // The same web view that was loaded earlier is moved into the full-screen container.
        assertSame(container, web.parent)
        assertEquals(MATCH_PARENT, web.layoutParams.height)
        TestSupport.idleUntil { "displayed" in calls }
        assertTrue(backend.requests.any { it.path == "/bill" && it.query == "bid=$bidId&price=1.0" })

        TestSupport.idleUntil { close.visibility == View.VISIBLE }
        // A closeDelay of 2 means at least 2000 ms pass before the button shows.
        assertTrue(System.currentTimeMillis() - start >= 2000)

        assertBackIgnored(activity)
        // The sound button starts muted (sound off by default) and toggles.
        val sound = activity.requireViewById<View>(R.id.iv_sound_interstitial)
        // The button's tag holds its state as the strings "off" and "on".
        assertEquals("off", sound.tag)
        sound.performClick()
        assertEquals("on", sound.tag)
        sound.performClick()
        assertEquals("off", sound.tag)

        close.performClick()
        assertTrue(activity.isFinishing)
        // Closing detaches the web view from the container.
        assertEquals(null, web.parent)
        // The lifecycle is finished after close, before the callbacks are compared.
        controller.pause().stop().destroy()
        assertEquals(listOf("loaded", "displayed", "closed"), calls)
        awaitLogs(backend, bidId, "bid", "load", "on_display", "show", "imp")
    }

    companion object {
        /** A back press (key down and up) leaves the ad open. */
        fun assertBackIgnored(activity: Activity) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            // Checked after both key events, so finishing on either the down or the up event would
            // fail.
            assertFalse(activity.isFinishing)
        }
    }
}
