package com.solrivia.mobile.legacy.rendering.networking;

/** Receives the outcome of a request that ServerConnection made; called on the request's worker thread. */
public interface ResponseHandler {

    /** The server answered, with any status code. */
    void onResponse(BaseNetworkTask.GetUrlResult response);

    /** The request could not be made; responseTime is the milliseconds spent. */
    void onError(String msg, long responseTime);

    /** The request failed with an exception; responseTime is the milliseconds spent. */
    void onErrorWithException(Exception e, long responseTime);
}
