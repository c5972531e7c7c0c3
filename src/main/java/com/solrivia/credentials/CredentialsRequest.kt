package com.solrivia.credentials

import java.util.Date

/**
 * Integer division truncates, so 1700000000999 ms is sent as "1700000000".
 */
data class CredentialsRequest(
    val formats: List<String>,
    private val openDate: Date,
) {
    // Open date in seconds since the epoch
    fun getOpenDate(): String = (openDate.time / 1000).toString()
}
