/*
 * Serializable holder for the app's optional ext object, which defaults to null when absent.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.Serializable

@Serializable
data class ContextApp(
    val ext: ContextAppExt? = null,
)
