/*
 * Serializable holder for the device's optional ext object, which defaults to null when absent.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.Serializable

@Serializable
data class ContextDevice(
    val ext: ContextDeviceExt? = null,
)
