package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extension fields of [ContextUser]. All fields are nullable and default to null.
 */
@Serializable
public data class ContextUserExt(
    @SerialName("im_imd") val imImd: Long? = null,
    val imd: Long? = null,
    val sc: Long? = null,
    val retention: Double? = null,
)
