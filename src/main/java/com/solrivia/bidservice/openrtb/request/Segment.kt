/*
 * Serializable segment entry whose id, name and value may each be absent or null.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.Serializable

@Serializable
data class Segment(
    val id: String? = null,
    val name: String? = null,
    val value: String? = null
)
