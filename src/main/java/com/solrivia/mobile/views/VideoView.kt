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
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.VideoView as PlayerView

/**
 * Plays the media of a VAST creative, fetched first. A banner starts it as soon as the player is prepared, a
 * full-screen ad when play() is called.
 */
@SuppressLint("ViewConstructor")
class VideoView(context: Context, private var configuration: AdUnitConfiguration) : BaseAdView(context) {

    /** The media file is fetched. */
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
    private var mediaFile: File? = null
    private val scope = CoroutineScope(Dispatchers.IO)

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
        // The player prepares each time the view gets a new surface (once it is in a window, again after a move).
        player.setOnPreparedListener { mp ->
            mediaPlayer = mp
            applyVolume()
            prepared = true
            if (playRequested || !this.configuration.isInterstitial) play()
        }
        player.setOnErrorListener { _, what, extra ->
            LogUtil.error(TAG, "Video error $what ($extra) for $mediaUrl")
            true
        }
        player.setOnCompletionListener { onCompleted?.invoke() }
        fetchMedia(mediaUrl)
    }

    /**
     * Stores the media file, then hands it to the player, which opens it once it has a surface: a banner plays as soon
     * as it is in a window, a full-screen ad when play() is called.
     */
    private fun fetchMedia(url: String) {
        val start = SystemClock.elapsedRealtime()
        scope.launch {
            val file = File(context.cacheDir, "solrivia-video-${UUID.randomUUID()}")
            val status = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.responseCode.also { code ->
                        if (code in 200..299) connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                LogUtil.error(TAG, "Video download failed: ${e.message}")
                null
            }
            status?.let { Initialization.solriviaMobileComponent?.loggingUtils()?.sendFileDownloadLog(url, it, SystemClock.elapsedRealtime() - start) }
            withContext(Dispatchers.Main) {
                if (status !in 200..299) {
                    file.delete()
                    onLoadFailed?.invoke("Video download failed (${status ?: "no response"}) for $url")
                    return@withContext
                }
                mediaFile = file
                player.setVideoURI(Uri.fromFile(file))
                onLoaded?.invoke()
            }
        }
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
        scope.cancel()
        player.stopPlayback()
        prepared = false
        mediaPlayer = null
        mediaFile?.delete()
        mediaFile = null
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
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
