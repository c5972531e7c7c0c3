/*
 * Checks the listeners an AlxBannerTaskView hands its banner: BannerViewListener on a click, a
 * close and a show, and DeeplinkListener on link and deeplink results. The task views come from
 * taskView, whose ViewListener writes into events. Because of that, the strings show the order of
 * recording, telling the listener and tearing the preview down. Logged messages are read back
 * through ShadowLog under the AlxBannerTaskView tag.
 */
package com.nornelix.control.banner

import android.view.View
import com.iab.omid.library.algorixco.adsession.FriendlyObstructionPurpose
import com.nornelix.core.OmAdSafe
import com.nornelix.view.banner.AlxBannerWebView
import com.nornelix.view.banner.AlxBaseBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BannerListenersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()

    /** A task view showing [banner] under a preview, with a listener that notes what it hears, the clicks and the preview. */
    private fun taskView(banner: AlxBaseBannerView) = AlxBannerTaskView(context).apply {
        mBannerView = banner
        addView(banner)
        mPreviewView = View(context).also { addView(it) }
        mViewListener = object : AlxBannerTaskView.ViewListener {
            override fun onAdClick() { events += "click after $clickedUrls, preview ${mPreviewView != null}" }
            override fun onAdShow() { events += "show, preview ${mPreviewView != null}" }
        }
    }

    @Test
    fun clickRecordsTellsAndTearsThePreviewDown() {
        val view = taskView(AlxBaseBannerView(context))
        // The url is in clickedUrls and the preview still exists when onAdClick runs; the preview
        // is removed afterwards, leaving only the banner as a child.
        BannerViewListener(view).onViewClick("https://ad.example/landing")
        assertEquals(listOf("click after [https://ad.example/landing], preview true"), events)
        assertEquals(true, view.previewDestroyedByClick)
        assertEquals(1, view.childCount)

        // A close removes every child, the banner included, and hides the task view.
        BannerViewListener(view).onCloseClick()
        assertEquals(0, view.childCount)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun showMeasuresWebBannersWithTheCloseButtonAsFriendlyObstruction() {
        val banner = AlxBannerWebView(context)
        // With isShowCloseBn set, the banner's close view must be registered with the measurement.
        val view = taskView(banner).apply { mOmAdSafe = OmAdSafe(); isShowCloseBn = true }
        BannerViewListener(view).onViewShow()
        val om = view.mOmAdSafe
        // A web banner's show gives the measurement its web view and the banner as the ad view,
        // starts one session and counts one impression.
        assertSame(banner.webView, om.webView)
        assertSame(banner, om.adView)
        assertTrue(om.sessionStarted)
        assertEquals(1, om.impressions)
        val obstruction = om.friendlyObstructions.single()
        assertSame(banner.closeView, obstruction.view)
        assertEquals(FriendlyObstructionPurpose.CLOSE_AD, obstruction.purpose)
        assertEquals(listOf("show, preview true"), events)
        // A show, unlike a click, leaves previewDestroyedByClick false.
        assertEquals(false, view.previewDestroyedByClick)

        // No close button shown: no obstruction. A banner that is not a web view is not measured.
        val hidden = taskView(AlxBannerWebView(context)).apply { mOmAdSafe = OmAdSafe() }
        BannerViewListener(hidden).onViewShow()
        assertTrue(hidden.mOmAdSafe.sessionStarted)
        assertTrue(hidden.mOmAdSafe.friendlyObstructions.isEmpty())
        val plain = taskView(AlxBaseBannerView(context)).apply { mOmAdSafe = OmAdSafe(); isShowCloseBn = true }
        BannerViewListener(plain).onViewShow()
        // The non-web banner gets no session, yet its listener still hears the show, as the count
        // of four shows below confirms.
        assertFalse(plain.mOmAdSafe.sessionStarted)

        // A failing measurement is logged; the listener still hears of the show.
        val failing = taskView(AlxBannerWebView(context)).apply {
            // Here startSession throws.
            mOmAdSafe = object : OmAdSafe() { override fun startSession() = throw IllegalStateException("no session") }
        }
        BannerViewListener(failing).onViewShow()
        assertEquals(4, events.count { it == "show, preview true" })
        assertEquals(false, failing.previewDestroyedByClick)
        // The exception's message is logged under the task view's tag with the MARK: prefix.
        assertEquals("MARK: no session", ShadowLog.getLogsForTag("AlxBannerTaskView").last().msg)
    }

    @Test
    fun deeplinkListenerLogsLinkAndDeeplinkResults() {
        val view = AlxBannerTaskView(context)
        val listener = DeeplinkListener(view)
        listener.onLinkOpen(true)
        // With mUIData still null this success logs nothing; the same call after mUIData is set
        // logs the second expected line.
        listener.onDeeplinkResult(true, null)
        view.mUIData = Any()
        listener.onDeeplinkResult(true, null)
        listener.onDeeplinkResult(false, "no app")
        assertEquals(
            listOf("OPEN: Ad link open is true", "OPEN: Ad link(Deeplink) open is true", "MARK: Deeplink Open Failed: no app"),
            ShadowLog.getLogsForTag("AlxBannerTaskView").map { it.msg },
        )
    }
}
