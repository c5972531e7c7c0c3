/*
 * Holds the state shared by log holders: a cache keyed by tag id and format name, plus the current
 * bid params.
 */
package com.solrivia.mobile.logservice.baseLogHolder

import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.BidParams

abstract class BaseLogHolderImpl: BaseLogHolder {
    protected val cache = mutableMapOf<String, Any>()
    protected var _bidParams: BidParams? = null

    override fun clear() {
        // Both the cache and the bid params are reset together.
        cache.clear()
        _bidParams = null
    }

    protected fun createKey(tagId: String, format: AdFormat): String {
        // Tag "abc" with format VAST gives the key "abc_VAST".
        return "${tagId}_${format.name}"
    }
}
