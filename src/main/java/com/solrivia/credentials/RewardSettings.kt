/*
 * Holds reward settings decoded with kotlinx.serialization; snake_case JSON keys map to nullable
 * properties that are null when absent.
 */
package com.solrivia.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RewardSettings(
    @SerialName("callback_url")
    val callbackUrl: String? = null,
    @SerialName("currency_amount")
    val currencyAmount: String? = null,
    @SerialName("currency_name")
    val currencyName: String? = null
)
