package com.solrivia.mobile.legacy.rendering.bidding.data.bid;

import com.solrivia.mobile.legacy.configuration.AdUnitConfiguration;

/** The winning bid as the rendering layer reads it (made by converters.toLegacy). */
public class BidResponse {

    private final AdUnitConfiguration adUnitConfiguration;
    private final String adm;
    private final double price;
    private final String nurl;
    private final boolean video;
    private final String renderingData;

    public BidResponse(AdUnitConfiguration adUnitConfiguration, String adm, double price, String nurl, boolean video,
                       String renderingData) {
        this.adUnitConfiguration = adUnitConfiguration;
        this.adm = adm;
        this.price = price;
        this.nurl = nurl;
        this.video = video;
        this.renderingData = renderingData;
    }

    public AdUnitConfiguration getAdUnitConfiguration() {
        return adUnitConfiguration;
    }

    /** The creative markup (HTML or VAST), or null. */
    public String getAdm() {
        return adm;
    }

    /** The winning price, 0 when the bid gives none. */
    public double getPrice() {
        return price;
    }

    public String getNurl() {
        return nurl;
    }

    /** Whether the creative (adm or the sdk-rendered HTML) is VAST. */
    public boolean isVideo() {
        return video;
    }

    /** The bid's ext.sdk_rendered_ad.rendering_data (a JSON string), or null. */
    public String getRenderingData() {
        return renderingData;
    }
}
