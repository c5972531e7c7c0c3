package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extension fields of the OpenRTB `app` object. Both fields optional.
 */
@Serializable
data class ContextAppExt(
    @SerialName("min_api_level")
    val minApiLevel: Int? = null,
    @SerialName("kotlin_version")
    val kotlinVersion: String? = null,
)
