package com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser;

/** Reads the HTML out of a bid's ext.sdk_rendered_ad.rendering_data. */
public interface SdkRenderedAdRenderingDataParser {

    /** Returns the HTML that the rendering data JSON carries, or null when it has none or is malformed. */
    String getHtmlFromRenderingDataJson(String renderingDataJson);
}
