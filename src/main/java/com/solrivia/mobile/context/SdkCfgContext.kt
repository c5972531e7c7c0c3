/*
 * Optional context fields nested in SdkCfg; null means the server omitted them.
 */
package com.solrivia.mobile.context

import kotlinx.serialization.Serializable

@Serializable
data class SdkCfgContext(
    val enabled: Boolean? = null,
    val sampling: Int? = null
)
