package com.solrivia.bidservice.openrtb.response

import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParserHolder
import com.solrivia.mobile.legacy.rendering.utils.helpers.Utils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class BidResponse(
    val id: String? = null,
    val cur: String? = null,
    @SerialName("bidid")
    val bidId: String? = null,
    @SerialName("customdata")
    val customData: String? = null,
    val nbr: Int = -1,
    val ext: JsonObject? = null,
    @SerialName("seatbid")
    val seatBids: List<SeatBid>? = null
) {

    companion object {
        /**
         * Pattern matching the auction price macro.
         */
        const val MACROS_AUCTION_PRICE = "\\\$\\{AUCTION_PRICE\\}"

        /**
         * Pattern matching the base 64 encoded auction price macro.
         */
        const val MACROS_AUCTION_PRICE_BASE_64 = "\\\$\\{AUCTION_PRICE:B64\\}"

        /**
         * Pattern matching the auction minimum-to-win macro.
         */
        const val MACROS_AUCTION_MIN_TO_WIN = "\\\$\\{AUCTION_MIN_TO_WIN\\}"

        /**
         * Pattern matching the auction minimum-bid-to-win macro.
         */
        const val MACROS_AUCTION_MINIMUM_BID_TO_WIN = "\\\$\\{AUCTION_MINIMUM_BID_TO_WIN\\}"

        /**
         * Pattern matching the auction loss macro.
         */
        const val MACROS_AUCTION_LOSS = "\\\$\\{AUCTION_LOSS\\}"
    }

    /**
     * Returns winning bid or null, if not available.
     *
     * The winning bid is the first bid of the first seat bid that has any bids.
     */
    val winningBid: Bid? by lazy {

        seatBids?.firstOrNull { !it.bids.isNullOrEmpty() }?.bids?.firstOrNull()
    }


    val isVideo: Boolean by lazy {
        val winningAdm = winningBid?.adm
        if (winningAdm.isNullOrEmpty().not() && Utils.isVast(winningAdm!!)) {
            return@lazy true
        }

        val sdkRenderedHtml = getHtmlFromSdkRenderedAd(winningBid)
        return@lazy sdkRenderedHtml.isNullOrEmpty().not() &&
                Utils.isVast(sdkRenderedHtml!!)
    }

    /**
     * Returns the HTML from the bid's sdk_rendered_ad rendering data, if present.
     */
    private fun getHtmlFromSdkRenderedAd(bid: Bid?): String? {
        return bid?.ext?.let {
            it["sdk_rendered_ad"]
        }?.jsonObject?.let {
            it["rendering_data"]
        }?.jsonPrimitive?.content?.let {
            SdkRenderedAdRenderingDataParserHolder.getHtmlFromRenderingDataJson(it)
        }
    }
}
