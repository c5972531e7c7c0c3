package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.Serializable

/**
 * User object of an OpenRTB bid request. Every field is optional and is
 * left out of the encoded output while it is null.
 */
@Serializable
public data class ContextUser(
    val age: Int? = null,
    val gender: String? = null,
    val interests: List<String>? = null,
    val ext: ContextUserExt? = null,
)
