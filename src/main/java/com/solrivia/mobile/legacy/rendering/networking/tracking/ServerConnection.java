package com.solrivia.mobile.legacy.rendering.networking.tracking;

import com.solrivia.mobile.legacy.rendering.networking.BaseNetworkTask;
import com.solrivia.mobile.legacy.rendering.networking.ResponseHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fires tracking requests off the main thread; each outcome goes to the handler on the worker thread. */
public final class ServerConnection {

    /** The SDK's own log endpoint, which receives a copy of the SDK logs. */
    static final String SOLRIVIA_EVENT_URL = "https://rotator.example/sdk/v4/log";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "solrivia-server-connection");
        thread.setDaemon(true);
        return thread;
    });

    private ServerConnection() {
    }

    /** GETs url and hands the answer or the error to handler. */
    public static void fireWithResult(String url, ResponseHandler handler) {
        EXECUTOR.execute(new BaseNetworkTask(url, null, handler));
    }

    /** POSTs json to the SDK's own log endpoint and hands the answer or the error to handler. */
    public static void fireSolriviaEvent(String json, ResponseHandler handler) {
        EXECUTOR.execute(new BaseNetworkTask(SOLRIVIA_EVENT_URL, json, handler));
    }
}
