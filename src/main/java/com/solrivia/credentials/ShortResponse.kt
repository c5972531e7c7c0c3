/*
 * Serializable reply carrying an optional status string, checked against STATUS_OK.
 */
package com.solrivia.credentials

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortResponse(val status: String? = null){
    companion object{
        const val STATUS_OK = "ok"
    }
}
