package com.solrivia.mobile.legacy.rendering.networking;

import android.util.Base64;

import com.solrivia.bidservice.openrtb.response.BidResponse;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;

/** Prepares a bid's notice URL (nurl, burl): fills its auction price macros. */
public class DisplayNotifier {

    private final String url;

    public DisplayNotifier(String url) {
        this.url = url;
    }

    /** Returns url with ${AUCTION_PRICE} replaced by price and ${AUCTION_PRICE:B64} by its URL-safe Base64. */
    public String substituteMacros(String url, String price) {
        String base64Price = Base64.encodeToString(price.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        return url
                .replaceAll(BidResponse.MACROS_AUCTION_PRICE, Matcher.quoteReplacement(price))
                .replaceAll(BidResponse.MACROS_AUCTION_PRICE_BASE_64, Matcher.quoteReplacement(base64Price));
    }
}
