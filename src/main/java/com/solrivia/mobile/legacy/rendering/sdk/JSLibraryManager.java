package com.solrivia.mobile.legacy.rendering.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Holds the MRAID JavaScript library (the app's asset mraid.js) that HTML creatives load. */
public final class JSLibraryManager {

    private static final String MRAID_ASSET = "mraid.js";

    private static JSLibraryManager instance;

    private final Context context;
    private String mraidScript;

    private JSLibraryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JSLibraryManager getInstance(Context context) {
        if (instance == null) instance = new JSLibraryManager(context);
        return instance;
    }

    /** The MRAID script, read once; empty when the app holds no mraid.js asset. */
    public synchronized String getMRAIDScript() {
        if (mraidScript == null) {
            try (InputStream in = context.getAssets().open(MRAID_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                mraidScript = out.toString("UTF-8");
            } catch (IOException e) {
                mraidScript = "";
            }
        }
        return mraidScript;
    }

    /** Drops the loaded script and this instance; the next getInstance starts afresh. */
    public void destroy() {
        synchronized (JSLibraryManager.class) {
            if (instance == this) instance = null;
        }
        synchronized (this) {
            mraidScript = null;
        }
    }
}
