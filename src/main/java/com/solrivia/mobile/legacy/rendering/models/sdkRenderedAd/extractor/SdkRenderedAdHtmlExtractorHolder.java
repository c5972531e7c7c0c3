package com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor;

import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse;

/** Holds the extractor that Initialization sets, for the views that render a bid. */
public final class SdkRenderedAdHtmlExtractorHolder {

    private static volatile SdkRenderedAdHtmlExtractor extractor;

    private SdkRenderedAdHtmlExtractorHolder() {
    }

    public static void set(SdkRenderedAdHtmlExtractor htmlExtractor) {
        extractor = htmlExtractor;
    }

    /** Returns the HTML of the response's rendering data, or null when none is there or no extractor is set. */
    public static String extractHtml(BidResponse response) {
        SdkRenderedAdHtmlExtractor current = extractor;
        return current == null ? null : current.extractHtml(response);
    }
}
