/*
 * Takes a bid response's rendering data string and passes it to the injected parser for its HTML.
 * A null response or absent rendering data gives null without calling the parser.
 */
package com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor;

import com.solrivia.mobile.legacy.rendering.bidding.data.bid.BidResponse;
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParser;

public class SdkRenderedAdHtmlExtractorImpl implements SdkRenderedAdHtmlExtractor {

    private final SdkRenderedAdRenderingDataParser renderingDataParser;

    public SdkRenderedAdHtmlExtractorImpl(SdkRenderedAdRenderingDataParser renderingDataParser) {
        this.renderingDataParser = renderingDataParser;
    }

    @Override
    public String extractHtml(BidResponse response) {
        String renderingData = response == null ? null : response.getRenderingData();
        // A null from the parser passes through unchanged.
        return renderingData == null ? null : renderingDataParser.getHtmlFromRenderingDataJson(renderingData);
    }
}
