package com.solrivia.mobile.context

import kotlinx.serialization.Serializable

/**
 * Configuration governing whether the context block is emitted and how.
 *
 * Fields missing from the serialized form fall back to the defaults
 * defined here.
 */
@Serializable
data class ContextConfig(
    val enabled: Boolean = true,
    val sampling: Int = 100,
    val sendDeprecated: Boolean = false,
)
