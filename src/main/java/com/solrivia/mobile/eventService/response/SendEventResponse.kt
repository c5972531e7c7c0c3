/*
 * Models the session id and token returned after an event is sent, with JSON helpers that never
 * throw: decoding yields null and encoding yields "{}" on any error.
 */
package com.solrivia.mobile.eventService.response

import com.solrivia.serialization.json.defaultJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Serializable
data class SendEventResponse(

    @SerialName("session_id")
    val sessionId: String? = null,

    @SerialName("token")
    val token: String? = null

) {

    companion object {

        fun fromJsonString(jsonString: String): SendEventResponse? {
            return try {
                // The nullable serializer lets a JSON null literal decode to null instead of
                // throwing.
                defaultJson.decodeFromString(serializer().nullable, jsonString)
            } catch (_: Throwable) {
                null
            }
        }

        fun toJsonString(sendEventResponse: SendEventResponse): String {
            return try {
                defaultJson.encodeToString(serializer(), sendEventResponse)
            } catch (_: Throwable) {
                "{}"
            }
        }
    }
}
