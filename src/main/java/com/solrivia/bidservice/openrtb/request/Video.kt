/*
 * Describes a video impression that kotlinx.serialization maps to and from OpenRTB field names via
 * @SerialName. Every property is nullable, and most defaults come from the companion constants, so
 * a Video built or decoded without those fields describes an interstitial, linear, fullscreen,
 * downloaded video over VAST 2.0 and its wrapper. Whether properties left at their defaults are
 * written out depends on the encoder's configuration.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OpenRTB video object.
 */
@Serializable
data class Video(
  @SerialName("mimes")
  val mimes: List<String>? = MIMES_VIDEO_SUPPORTED,
  @SerialName("minduration")
  val minDuration: Int? = null,
  @SerialName("maxduration")
  val maxDuration: Int? = null,
  @SerialName("playbackend")
  val playBackend: Int? = PLAY_BACKEND_VIDEO_INTERSTITIAL,
  @SerialName("protocols")
  val protocols: List<Int>? = listOf(PROTOCOL_VAST_20, PROTOCOL_VAST_20_WRAPPER),
  @SerialName("w")
  val width: Int? = null,
  @SerialName("h")
  val height: Int? = null,
  @SerialName("startdelay")
  val startDelay: Int? = null,
  @SerialName("linearity")
  val linearity: Int? = LINEARITY_VIDEO_LINEAR,
  @SerialName("minbitrate")
  val minBitrate: Int? = null,
  @SerialName("maxbitrate")
  val maxBitrate: Int? = null,
  @SerialName("placement")
  val placement: Int? = PLACEMENT_INTERSTITIAL,
  @SerialName("playbackmethod")
  val playbackMethod: List<Int>? = null,
  @SerialName("delivery")
  val delivery: List<Int>? = listOf(DELIVERY_VIDEO_DOWNLOAD),
  @SerialName("api")
  val api: List<Int>? = null,
  @SerialName("pos")
  val pos: Int? = POSITION_FULLSCREEN
) {
  /**
   * These constants are constructor defaults, so changing one changes every Video that omits that
   * argument, including ones decoded from input that lacks the field.
   */
  companion object {
    /**
     * Every Video that omits mimes shares this single list as its default.
     */
    val MIMES_VIDEO_SUPPORTED = listOf(
      "video/mp4",
      "video/3gpp",
      "video/webm",
      "video/mkv"
    )

    // video playbackend interstitial
    const val PLAY_BACKEND_VIDEO_INTERSTITIAL = 2

    // video placement interstitial
    const val PLACEMENT_INTERSTITIAL = 5

    // video protocol vast 2.0
    const val PROTOCOL_VAST_20 = 2

    // video protocol vast 2.0 wrapper
    const val PROTOCOL_VAST_20_WRAPPER = 5

    // video pos in content fullscreen
    const val POSITION_FULLSCREEN = 7

    // video linearity - linear 1
    const val LINEARITY_VIDEO_LINEAR = 1

    // video delivery mode download
    const val DELIVERY_VIDEO_DOWNLOAD = 3
  }
}
