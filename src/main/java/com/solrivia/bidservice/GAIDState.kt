/*
 * Models an advertising ID lookup as pending, failed, or ready with nullable values.
 */
package com.solrivia.bidservice

internal sealed class GAIDState {

    object Pending : GAIDState()
    object Failed : GAIDState()

    data class Ready(
        val adId: String?,
        val limit: Boolean?
    ) : GAIDState()
}
