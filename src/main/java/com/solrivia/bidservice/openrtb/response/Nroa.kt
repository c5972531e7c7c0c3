/*
 * Serializable holder for one optional erid string, which decodes to null when the key is missing.
 */
package com.solrivia.bidservice.openrtb.response

import kotlinx.serialization.Serializable

@Serializable
data class Nroa(
    val erid: String? = null
)
