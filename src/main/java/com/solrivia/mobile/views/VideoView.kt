package com.solrivia.mobile.views

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.util.Xml
import android.view.Gravity
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration
import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractorHolder
import com.solrivia.mobile.legacy.rendering.utils.helpers.Utils
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import android.widget.VideoView as PlayerView

/**
 * Plays the media of a VAST creative. A banner starts it as soon as it is prepared, a full-screen ad when play() is
 * called.
 */
@SuppressLint("ViewConstructor")
class VideoView(context: Context, private var configuration: AdUnitConfiguration) : BaseAdView(context) {

    /** The player is prepared. */
    var onLoaded: (() -> Unit)? = null

    /** Playback has started. */
    var onDisplayed: (() -> Unit)? = null
    var onLoadFailed: ((error: String) -> Unit)? = null
    var onClickThroughOpened: (() -> Unit)? = null

    /** The user came back from the click-through. */
    var onClickThroughClosed: (() -> Unit)? = null

    /** The media has played to its end. */
    var onCompleted: (() -> Unit)? = null

    /** Whether a tap on the player opens the click-through. */
    var isVideoPlayerClick = false

    var isMuted = true
        set(value) {
            field = value
            applyVolume()
        }

    private val player = PlayerView(context)
    private var mediaPlayer: MediaPlayer? = null
    private var durationMs = 0L
    private var clickThroughUrl: String? = null
    private var prepared = false
    private var playRequested = false
    private var displayed = false
    private var clickThroughOpen = false

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        setOnClickListener { if (isVideoPlayerClick) openClickThrough() }
    }

    fun loadAd(configuration: AdUnitConfiguration, response: BidResponse) {
        this.configuration = configuration
        val vast = response.adm?.takeIf { Utils.isVast(it) } ?: SdkRenderedAdHtmlExtractorHolder.extractHtml(response)
        val mediaUrl = try {
            vast?.let { parseVast(it) }
        } catch (e: Exception) {
            LogUtil.error(TAG, "VAST parsing failed: ${e.message}")
            null
        }
        if (mediaUrl == null) {
            onLoadFailed?.invoke("The VAST has no playable media file")
            return
        }
        val start = SystemClock.elapsedRealtime()
        // The player prepares again each time the view gets a new surface (after it moved to another window).
        player.setOnPreparedListener { mp ->
            mediaPlayer = mp
            applyVolume()
            if (!prepared) {
                prepared = true
                sendVideoLoadLog(mediaUrl, 200, start)
                onLoaded?.invoke()
            }
            if (playRequested || !this.configuration.isInterstitial) play()
        }
        player.setOnErrorListener { _, what, extra ->
            sendVideoLoadLog(mediaUrl, extra, start)
            if (!prepared) onLoadFailed?.invoke("Video error $what ($extra) for $mediaUrl")
            true
        }
        player.setOnCompletionListener { onCompleted?.invoke() }
        player.setVideoURI(Uri.parse(mediaUrl))
    }

    /** Starts playback now, or once the player is prepared. */
    fun play() {
        playRequested = true
        if (!prepared) return
        player.start()
        if (!displayed) {
            displayed = true
            onDisplayed?.invoke()
        }
    }

    /** Opens the VAST click-through and pauses playback until the user comes back. */
    fun openClickThrough() {
        val url = clickThroughUrl ?: return
        if (!Utils.openExternalUrl(context, url)) return
        clickThroughOpen = true
        player.pause()
        onClickThroughOpened?.invoke()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus || !clickThroughOpen) return
        clickThroughOpen = false
        onClickThroughClosed?.invoke()
        if (displayed) player.start()
    }

    override fun getMediaDuration(): Long =
        if (durationMs > 0) durationMs else if (prepared) player.duration.toLong() else 0L

    fun destroy() {
        player.stopPlayback()
        prepared = false
        mediaPlayer = null
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    private fun sendVideoLoadLog(url: String, status: Int, start: Long) {
        Initialization.solriviaMobileComponent?.loggingUtils()
            ?.sendVideoLoadLog(url, status, SystemClock.elapsedRealtime() - start)
    }

    /** Reads the duration and click-through into this view and returns the url of the first video media file. */
    private fun parseVast(vast: String): String? {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(vast))
        var mediaUrl: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "Duration" -> if (durationMs == 0L) durationMs = parseDuration(parser.nextText())
                "ClickThrough" -> if (clickThroughUrl == null) clickThroughUrl = parser.nextText().trim().ifEmpty { null }
                "MediaFile" -> {
                    val type = parser.getAttributeValue(null, "type")
                    if (mediaUrl == null && (type == null || type.startsWith("video/"))) {
                        mediaUrl = parser.nextText().trim().ifEmpty { null }
                    }
                }
            }
        }
        return mediaUrl
    }

    private companion object {
        const val TAG = "VideoView"

        /** "HH:MM:SS" or "HH:MM:SS.mmm" in ms. */
        fun parseDuration(text: String): Long {
            val (hours, minutes, seconds) = text.trim().split(":")
            return (hours.toLong() * 3600 + minutes.toLong() * 60) * 1000 + (seconds.toDouble() * 1000).toLong()
        }
    }
}
