package com.solrivia.mobile.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SDK 配置（来自服务端 bid ext.sdk_cfg）
 */
@Serializable
data class SdkCfg(
    val context: SdkCfgContext? = null,
    @SerialName("send_deprecated") val sendDeprecated: Boolean? = null,
    @SerialName("ttl_sec") val ttlSec: Long? = null
)
