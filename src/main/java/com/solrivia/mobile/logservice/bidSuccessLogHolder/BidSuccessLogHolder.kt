/*
 * Contract for storing one BidSuccess for each tag id and format pair, plus the bid params that
 * LoggingUtilsImpl reads for its tag and format.
 */
package com.solrivia.mobile.logservice.bidSuccessLogHolder

import com.solrivia.bidservice.AdFormat
import com.solrivia.bidservice.BidParams
import com.solrivia.bidservice.openrtb.BidSuccess
import com.solrivia.mobile.logservice.baseLogHolder.BaseLogHolder

interface BidSuccessLogHolder: BaseLogHolder {
    fun setBidSuccess(tagId : String, format: AdFormat, bidSuccess: BidSuccess)
    fun getBidSuccess(tagId : String, format: AdFormat) : BidSuccess?
    var bidParams: BidParams?
}
