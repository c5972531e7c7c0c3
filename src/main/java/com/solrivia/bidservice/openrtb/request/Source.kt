/*
 * Serializable request source holding a tid and an Ext, which gets its default values when the ext
 * field is missing.
 */
package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Source(
    val tid: String? = null,
    val ext : Ext? = Ext()
) {
    /**
     * Missing omidpn or omidpv keys decode to these fixed defaults.
     */
    @Serializable
    data class Ext(
        // 对应的 json 字段是 omidpn
        @SerialName("omidpn")
        val omIdPartnerName:String? = "Solrivia",
        // 对应的 json 字段是 omidpv
        @SerialName("omidpv")
        val omIdPartnerVersion:String? = "1.5.0"
    )
}
