/*
 * Holds a vendor ID and a deadline timestamp as compile-time constants.
 */
package com.solrivia.bidservice

internal object TcfConstants {
    const val SOLRIVIA_VENDOR_ID = 1391
    const val TCF_2_3_DEADLINE_MS = 1772150400000L
}
