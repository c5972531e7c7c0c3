package com.solrivia.credentials

import com.solrivia.serialization.json.defaultJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mediation endpoint's credentials reply: rendering settings and reward settings, both
 * optional.
 */
@Serializable
data class CredentialsResponse(
    val rendering: Rendering? = null,
    @SerialName("reward_settings")
    val rewardSettings: RewardSettings? = null,
) {
    companion object {
        /**
         * Null when the text is not a JSON object of this shape.
         */
        fun fromJsonString(jsonString: String): CredentialsResponse? =
            try {
                defaultJson.decodeFromString(serializer(), jsonString)
            } catch (_: Exception) {
                null
            }
    }
}
