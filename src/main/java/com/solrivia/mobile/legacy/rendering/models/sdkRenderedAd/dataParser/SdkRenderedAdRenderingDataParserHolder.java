package com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser;

/** Holds the parser that Initialization sets, for code outside the component. */
public final class SdkRenderedAdRenderingDataParserHolder {

    private static volatile SdkRenderedAdRenderingDataParser parser;

    private SdkRenderedAdRenderingDataParserHolder() {
    }

    public static void set(SdkRenderedAdRenderingDataParser renderingDataParser) {
        parser = renderingDataParser;
    }

    /** Returns the HTML of the rendering data, or null when no parser is set yet. */
    public static String getHtmlFromRenderingDataJson(String renderingDataJson) {
        SdkRenderedAdRenderingDataParser current = parser;
        return current == null ? null : current.getHtmlFromRenderingDataJson(renderingDataJson);
    }
}
