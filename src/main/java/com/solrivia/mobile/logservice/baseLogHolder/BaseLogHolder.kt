package com.solrivia.mobile.logservice.baseLogHolder

/**
 * A holder of log data that can be emptied.
 */
interface BaseLogHolder {
    fun clear()
}
