/*
 * Performs one blocking HTTP call on whatever thread runs it and reports the outcome to the
 * handler, which may be null. A missing URL goes to onError, an answer with any status goes to
 * onResponse, and a thrown exception goes to onErrorWithException. A non-null body turns the
 * request into a JSON POST, and only the status code of the reply is read.
 */
package com.solrivia.mobile.legacy.rendering.networking;

import com.solrivia.di.NetworkModule;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request (GET, or POST when it has a body), run on the caller's thread; its outcome goes to the handler.
 * The URL passes through the endpoint setting first.
 */
public class BaseNetworkTask implements Runnable {

    /**
     * Connecting and each read are bounded separately by this value.
     */
    private static final int TIMEOUT_MS = 10_000;

    private final String url;
    private final String jsonBody;
    private final ResponseHandler handler;

    public BaseNetworkTask(String url, String jsonBody, ResponseHandler handler) {
        this.url = url;
        this.jsonBody = jsonBody;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Start time for the elapsed milliseconds reported with an exception.
        long start = System.currentTimeMillis();
        if (url == null || url.isEmpty()) {
            if (handler != null) handler.onError("url is empty", 0);
            return;
        }
        HttpURLConnection connection = null;
        try {
            // A URL that is not valid after the endpoint setting throws MalformedURLException,
            // which the catch reports.
            connection = (HttpURLConnection) new URL(NetworkModule.applyEndpointSetting(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A null body keeps the default GET, but even an empty string makes the request a
            // POST.
            if (jsonBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // Closing the stream finishes the body before the response is requested.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request if needed and waits for the reply; non-2xx codes
            // still go to onResponse.
            int statusCode = connection.getResponseCode();
            if (handler != null) handler.onResponse(new GetUrlResult(statusCode));
        } catch (Exception e) {
            if (handler != null) handler.onErrorWithException(e, System.currentTimeMillis() - start);
        } finally {
            // Runs on success and on failure, so the connection is always released.
            if (connection != null) connection.disconnect();
        }
    }

    /** A server's answer: its status code. */
    public static class GetUrlResult {

        private final int statusCode;

        public GetUrlResult(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }

        /** Whether the status is a 2xx success. */
        public boolean isOkStatusCode() {
            // For example, 204 passes, while 199 and 300 fail.
            return statusCode >= 200 && statusCode < 300;
        }
    }
}
