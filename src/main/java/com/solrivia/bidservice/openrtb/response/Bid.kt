package com.solrivia.bidservice.openrtb.response

import com.solrivia.serialization.json.defaultJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Every field is nullable with a default, so a bid missing any key still decodes. SerialName maps
 * the short wire keys to these names.
 */
@Serializable
data class Bid(
    val id: String? = null,
    @SerialName("impid") val impId: String? = null,
    val price: Double? = null,
    val adm: String? = null,
    @SerialName("crid") val crId: String? = null,
    @SerialName("w") val width: Int? = null,
    @SerialName("h") val height: Int? = null,
    @SerialName("nurl") val nUrl: String? = null,
    @SerialName("burl") val bUrl: String? = null,
    @SerialName("lurl") val lUrl: String? = null,
    @SerialName("adid") val adId: String? = null,
    @SerialName("adomain") val aDomain: List<String>? = null,
    val bundle: String? = null,
    @SerialName("iurl") val iUrl: String? = null,
    val cid: String? = null,
    val tactic: String? = null,
    val cat: List<String>? = null,
    val attr: List<Int>? = null,
    val api: Int? = null,
    val protocol: Int? = null,
    @SerialName("qagmediarating") val qagmediaRating: Int? = null,
    val language: String? = null,
    @SerialName("dealid") val dealId: String? = null,
    @SerialName("wratio") val wRatio: Int? = null,
    @SerialName("hratio") val hRatio: Int? = null,
    val exp: Int? = null,
    val ext: JsonObject? = null
) {
    /**
     * Decoded from ext on first read and cached. A malformed "solrivia" object throws here on
     * access, not when Bid is parsed, and the failure is retried on the next access. Lazy values
     * are not serialized and not part of equals.
     */
    val solrivia: Solrivia? by lazy { ext?.get("solrivia")?.let { defaultJson.decodeFromJsonElement<Solrivia>(it) } }
    val nroa: Nroa? by lazy { ext?.get("nroa")?.let { defaultJson.decodeFromJsonElement<Nroa>(it) } }
    // Click target with the auction bid id macro filled in from this bid's id
    val clickTarget: String? by lazy { solrivia?.clickTarget?.replace("\${AUCTION_BID_ID}", id ?: "") }
}
