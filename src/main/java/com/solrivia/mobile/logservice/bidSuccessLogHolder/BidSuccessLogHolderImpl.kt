/*
 * Stores BidSuccess objects in the inherited cache under createKey(tagId, format), and exposes
 * bidParams as a view over the base class field, so clear resets both.
 */
package com.solrivia.mobile.logservice.bidSuccessLogHolder

import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.BidParams
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.mobile.logservice.baseLogHolder.BaseLogHolderImpl

class BidSuccessLogHolderImpl : BaseLogHolderImpl(), BidSuccessLogHolder {
    override var bidParams: BidParams?
        get() = _bidParams
        set(value) { _bidParams = value }

    override fun setBidSuccess(tagId: String, format: AdFormat, bidSuccess: BidSuccess) {
        val key = createKey(tagId, format)
        // A second call with the same tag and format replaces the earlier entry.
        cache[key] = bidSuccess
    }

    override fun getBidSuccess(tagId: String, format: AdFormat): BidSuccess? {
        val key = createKey(tagId, format)
        // Returns null when nothing is stored under the key or the stored value is not a
        // BidSuccess.
        return cache[key] as? BidSuccess
    }
}
