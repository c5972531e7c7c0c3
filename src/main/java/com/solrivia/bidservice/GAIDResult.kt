/*
 * Holds an advertising ID lookup result; either field may be null.
 */
package com.solrivia.bidservice

data class GAIDResult(
    val adId: String?,
    val limitAdTracking: Boolean?,
)
