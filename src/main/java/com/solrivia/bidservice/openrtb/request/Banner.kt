/*
 * Serializable banner request object whose short wire keys w, h and format map to readable
 * property names, while position and api list fall back to the companion constants when absent.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
        @SerialName("w") val width: Int? = null,
        @SerialName("h") val height: Int? = null,
        val pos: Int? = POSITION_FULLSCREEN,
        val api: List<Int>? = API_MRAID_AND_OM,
        @SerialName("format") val formats: List<Format>? = null,
) {
  companion object {
    const val POSITION_FULLSCREEN = 7
    val API_MRAID_AND_OM = listOf(3, 5, 6, 7)
  }
}
