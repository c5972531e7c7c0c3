// Stand-in for AppLovin MAX's MaxAdapterError: a MAX error, optionally carrying the mediated
// network's own code and message.
package com.applovin.mediation.adapter;

public class MaxAdapterError {
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(1, "No fill");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(2, "Ad display failed");
    public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(3, "Adapter not initialized");
    public static final MaxAdapterError AD_NOT_READY = new MaxAdapterError(4, "Ad not ready");

    public final int code;
    public final String message;
    public final int mediatedNetworkErrorCode;
    public final String mediatedNetworkErrorMessage;

    private MaxAdapterError(int code, String message) {
        this(code, message, 0, "");
    }

    private MaxAdapterError(int code, String message, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        this.code = code;
        this.message = message;
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage;
    }

    /** The MAX error of {@code base} with the mediated network's code and message. */
    public MaxAdapterError(MaxAdapterError base, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        this(base.code, base.message, mediatedNetworkErrorCode, mediatedNetworkErrorMessage);
    }
}
