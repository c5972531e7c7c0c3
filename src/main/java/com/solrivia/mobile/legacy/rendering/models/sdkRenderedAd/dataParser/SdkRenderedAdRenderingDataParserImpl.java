/*
 * Pulls the creative HTML out of the rendering data JSON and turns every failure into null: null
 * or empty text, malformed JSON, and a missing or JSON-null "html" member.
 */
package com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser;

import org.json.JSONException;
import org.json.JSONObject;

/** The rendering data is a JSON object whose "html" member holds the creative. */
public class SdkRenderedAdRenderingDataParserImpl implements SdkRenderedAdRenderingDataParser {

    private static final String KEY_HTML = "html";

    @Override
    public String getHtmlFromRenderingDataJson(String renderingDataJson) {
        if (renderingDataJson == null || renderingDataJson.isEmpty()) return null;
        try {
            JSONObject data = new JSONObject(renderingDataJson);
            // isNull is true both for a missing key and for an explicit JSON null.
            return data.isNull(KEY_HTML) ? null : data.getString(KEY_HTML);
        } catch (JSONException e) {
            return null;
        }
    }
}
