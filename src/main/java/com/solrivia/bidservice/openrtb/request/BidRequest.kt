package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A bid request object describes one or more impressions offered for bidding. It is serialized as
 * a JSON object. Every field is optional and is omitted from the output when it is `null`.
 *
 * @property id An ID of the bid request.
 * @property app The mobile application.
 * @property device The device.
 * @property imps Array of impression objects, serialized as `imp`.
 * @property regs Regulations pertaining to the bid request.
 * @property user The user.
 * @property context The context of where the impression will be shown.
 * @property source The source of the request.
 * @property ext Extensions to the base specification.
 * @property test Test flag of the request.
 */
@Serializable
data class BidRequest(
    val id: String? = null,
    val app: App? = null,
    val device: Device? = null,
    @SerialName("imp") val imps: List<Imp>? = null,
    val regs: Regs? = null,
    val user: User? = null,
    val context: BidContext? = null,
    val source: Source? = null,
    val ext: JsonObject? = null,
    val test: Int? = null,
)
