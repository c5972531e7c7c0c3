package com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor;

import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse;

/** Gives the HTML that a bid's sdk-rendered-ad data carries. */
public interface SdkRenderedAdHtmlExtractor {

    /** Returns the HTML of the response's rendering data, or null when it carries none. */
    String extractHtml(BidResponse response);
}
