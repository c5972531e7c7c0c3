/*
 * Serializable container for optional user, device and app sections, each null when missing from
 * decoded input.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.Serializable

@Serializable
data class BidContext(
        val user: ContextUser? = null,
        val device: ContextDevice? = null,
        val app: ContextApp? = null,
)
