package com.solrivia.bidservice.openrtb.request

import com.solrivia.mobile.BuildConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * JSON Request Schema (for a single impression)
 */
@Serializable
data class Imp (
    val id: String?                                         = null,
    @SerialName("displaymanager")
    val displayManager: String?                             = "solrivia",
    @SerialName("displaymanagerver")
    val displayManagerVer: String?                          = BuildConfig.DISPLAY_MANAGER_VER,
    @SerialName("instl")
    val interstitial: Int?                                  = null,
    @SerialName("tagid")
    val tagId: String?                                      = null,
    @SerialName("clickbrowser")
    val clickBrowser: Int                                   = 0,
    val secure: Int?                                              = null,
    @SerialName("bidfloor")
    val bidFloor: Double?                                   = null,
    val ext: JsonObject?                                    = null,
    val banner: Banner?                                     = null,
    val video: Video?                                       = null,
    val pmp: Pmp?                                           = null,
    val rwdd: Int?                                                = 0
)
