/*
 * Models one SDK log record as a serializable data class and converts single records or lists to
 * and from JSON through defaultJson. SerialName maps properties to shorter JSON keys. The
 * companion builds session records and rewrites lists into a flattened form before encoding.
 */
package com.solrivia.credentials

import com.solrivia.serialization.json.defaultJson
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Defaults are evaluated at construction, in order: timestamp is the current epoch time in
 * seconds, and sk is computed by Cryptography.signSha1 from that timestamp, or from 0 when
 * timestamp is passed as null.
 */
@Serializable
@Suppress("autoboxing")
data class SdkLog(
    val error: Error? = null,

    @SerialName("error_code")
    val errorCode: Int? = null,

    @SerialName("clicked")
    val isClicked: Boolean? = null,

    @SerialName("ts")
    val timestamp: Long? = (Date().time) / 1000,

    val sk: String? = Cryptography.signSha1(timestamp ?: 0),

    val format: String? = null,

    val zone: String? = null,

    @SerialName("id")
    val sessionId: String? = null,

    @SerialName("st")
    val sessionTime: Long? = null,

    var ipv4: String? = null,
    var ipv6: String? = null,

    @SerialName("unique_id")
    var uniqueId: String? = null,

    val type: String? = null,

    val os: String? = null,

    val duration: Long? = null,

    val status: Int? = null,

    @SerialName("test_name")
    val testName: String? = null,

    @SerialName("event_name")
    val eventName: String? = null,

    val crid: String? = null,
    val url: String? = null,
    val placement: String? = null,
    val bidreqid: String? = null,
    val bidrespid: String? = null,
    val bidid: String? = null
) {
    @Serializable
    data class Error(
        val code: Int? = null,
        val text: String? = null
    )

    fun toJsonString(): String {
        return defaultJson.encodeToString(this)
    }

    companion object {
        fun toJsonString(logs: List<SdkLog>): String {
            return defaultJson.encodeToString(logs)
        }

        /**
         * Keys absent from the input take their defaults, so a record without "ts" gets the
         * decode-time timestamp and an sk computed from it.
         */
        fun fromJsonString(jsonString: String): SdkLog {
            return defaultJson.decodeFromString(jsonString)
        }

        /**
         * Each record is copied, leaving the input unchanged. The nested error is dropped and its
         * code replaces any existing errorCode, which becomes null when there is no error.
         */
        fun toSolriviaJsonString(logs: List<SdkLog>): String {
            val solriviaLogList = mutableListOf<SdkLog>()
            for (sdkLog in logs) {
                solriviaLogList.add(
                    sdkLog.copy(
                        type = "sdklog",
                        os = "android",
                        error = null,
                        errorCode = sdkLog.error?.code,
                        status = 0,
                        duration = 0
                    )
                )
            }
            return toJsonString(solriviaLogList)
        }

        /**
         * The timestamp and sk defaults apply here, so both reflect the time of this call.
         */
        fun sessionLog(sessionTime: Long): SdkLog {
            return SdkLog(
                error = Error(
                    code = LogService.ERROR_SDK_SESSION,
                ),
                format = "banner",
                sessionTime = sessionTime,
                eventName = EventNames.SESSION.value
            )
        }
    }
}
