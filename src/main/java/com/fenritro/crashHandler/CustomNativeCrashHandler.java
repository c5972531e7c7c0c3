/*
 * Installs a process-wide uncaught-exception handler and keeps enough app state to describe a
 * crash when it happens. `install` wraps whatever default handler exists: on a crash it can append
 * a report to a file, then it always passes the crash on to that earlier handler. It also
 * registers activity lifecycle callbacks that feed two pieces of static state, a bounded activity
 * log and the `isInBackground` flag. `saveCrashInfoToFile` reads both: it drains the log into the
 * report, then `SaveToFile` appends the result. `install` needs `UnityPlayer.currentActivity` to
 * be set when it is called.
 */
package com.fenritro.crashHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

@Keep
public final class CustomNativeCrashHandler
{
    private final static String TAG = "CustomCrashHandler";
    private final static String CUSTOM_HANDLER_PACKAGE_NAME = "com.fenritro.crashHandler";
    private final static int MAX_ACTIVITIES_IN_LOG = 50;
    /**
     * With the 24-character disclaimer, a 200000-character trace keeps its first 131047
     * characters, so the result is exactly this length.
     */
    private final static int MAX_STACK_TRACE_SIZE = 131071; //128 KB - 1

    /**
     * Only `add` is overridden, so the cap of 50 holds only while entries arrive through `add`.
     * The 51st `add` polls the oldest entry first.
     */
    private static final Deque<String> activityLog = new ArrayDeque<String>(MAX_ACTIVITIES_IN_LOG) {
        @Override
        public boolean add(String entry) {
            // Keeps only the newest MAX_ACTIVITIES_IN_LOG entries.
            if (size() >= MAX_ACTIVITIES_IN_LOG) poll();
            return super.add(entry);
        }
    };
    /**
     * Holds the activity as a weak reference, so the last created activity can still be
     * garbage-collected.
     */
    private static WeakReference<Activity> lastActivityCreated = new WeakReference<>(null);
    /**
     * Starts as true, so a crash before any activity has started is reported as background.
     */
    private static boolean isInBackground = true;

    @Keep
    public static void install(final String reportsDirPath, final String fileName, final boolean needSaveToFile)
    {
        // Catching `Throwable` keeps any failure, including a null `currentActivity`, from
        // reaching the caller. That failure is only logged.
        try
        {
            Context context = UnityPlayer.currentActivity.getApplicationContext();

            if (context == null)
            {
                Log.e(TAG, "Install failed: context is null!");
                return;
            }

            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

            // A previous default handler whose class name starts with this package counts as
            // already installed, such as a lambda defined in this class. This stops a second
            // `install` from wrapping the handler twice.
            if (defaultUncaughtExceptionHandler == null ||
                    !defaultUncaughtExceptionHandler.getClass().getName().startsWith(CUSTOM_HANDLER_PACKAGE_NAME))
            {
                Application application = (Application) context.getApplicationContext();

                // The earlier handler is captured in a final local, and the lambda delegates to it
                // after writing the report. When `needSaveToFile` is false, the lambda only
                // delegates.
                Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> {
                    if(needSaveToFile)
                    {
                        Log.e(TAG, "App has crashed, executing CustomCrashHandler's UncaughtExceptionHandler [Background: " + isInBackground + "]", exception);
                        saveCrashInfoToFile(reportsDirPath, fileName, thread, exception);
                    }

                    if (defaultUncaughtExceptionHandler != null)
                    {
                        defaultUncaughtExceptionHandler.uncaughtException(thread, exception);
                    }
                });

                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Start and stop events move this counter up and down. Zero started activities
                    // means the app is in the background.
                    int currentlyStartedActivities = 0;
                    // Each callback instance gets its own formatter, and `Locale.US` keeps the
                    // digits and format the same on every device.
                    final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                    @Override
                    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                        lastActivityCreated = new WeakReference<>(activity);
                        activityLog.add(dateFormat.format(new Date()) + ": " + activity.getClass().getSimpleName() + " created\n");
                    }

                    @Override
                    public void onActivityStarted(@NonNull Activity activity) {
                        ++currentlyStartedActivities;
                        isInBackground = (currentlyStartedActivities == 0);
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                        activityLog.add(dateFormat.format(new Date()) + ": " + activity.getClass().getSimpleName() + " resumed\n");
                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity activity) {
                        activityLog.add(dateFormat.format(new Date()) + ": " + activity.getClass().getSimpleName() + " paused\n");
                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity activity) {
                        --currentlyStartedActivities;
                        isInBackground = (currentlyStartedActivities == 0);
                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {
                        activityLog.add(dateFormat.format(new Date()) + ": " + activity.getClass().getSimpleName() + " destroyed\n");
                    }
                });
            }
            else
            {
                Log.e(TAG, "CustomCrashHandler was already installed, doing nothing!");
            }

            Log.i(TAG, "CustomCrashHandler has been installed.");
        }
        catch (Throwable e)
        {
            Log.e(TAG, "An unknown error occurred while installing CustomCrashHandler, it may not have been properly initialized. Please report this as a bug if needed." , e);
        }
    }

    private static void saveCrashInfoToFile(final String reportsDirPath, final String fileName, final Thread thread, final Throwable exception)
    {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        exception.printStackTrace(printWriter);
        String stacktrace = result.toString();

        // Caps the trace at `MAX_STACK_TRACE_SIZE` characters, disclaimer included.
        if (stacktrace.length() > MAX_STACK_TRACE_SIZE)
        {
            final String disclaimer = " [stack trace too large]";
            stacktrace = stacktrace.substring(0, MAX_STACK_TRACE_SIZE - disclaimer.length()) + disclaimer;
        }

        final StringBuilder logBuilder = new StringBuilder();

        // Draining the log empties it, so a later report holds only the events recorded after this
        // one.
        while (!activityLog.isEmpty())
            logBuilder.append(activityLog.poll());

        StringBuilder crashReportMessage = new StringBuilder();

        // Each field is written as a name followed by a marked value, and fields after the first
        // start on a new line. The activity log is added only when it holds entries.
        crashReportMessage.append("type:").append(AddMarkers("crash"));
        crashReportMessage.append("\n date:").append(AddMarkers(System.currentTimeMillis()));
        crashReportMessage.append("\n message:").append(AddMarkers(exception.getMessage()));
        crashReportMessage.append("\n thread_id:").append(AddMarkers(thread.getId()));
        crashReportMessage.append("\n thread_name:").append(AddMarkers(thread.getName()));
        crashReportMessage.append("\n background:").append(AddMarkers(isInBackground));
        crashReportMessage.append("\n stack_trace:").append(AddMarkers(stacktrace));
        if(logBuilder.length() > 0) crashReportMessage.append("\n activityLog= ").append(AddMarkers(logBuilder));

        SaveToFile(crashReportMessage.toString(), reportsDirPath, fileName);

    }

    /**
     * Wraps the string form of `value`. `AddMarkers("crash")` gives
     * `begin_marker;crashend_marker;`, and a null message becomes `begin_marker;nullend_marker;`.
     */
    private static String AddMarkers(Object value)
    {
        return "begin_marker;"
                + value +
                "end_marker;";
    }

    private static void SaveToFile(String crashData, String destination, String filename)
    {
        File fileOut = new File(destination,filename);

        // The `true` argument opens the file in append mode, so reports pile up in one file, each
        // ending with a line separator. The writer uses the platform default charset. A missing
        // directory makes `FileOutputStream` throw `FileNotFoundException`, which is logged here
        // and otherwise ignored.
        try(
            FileOutputStream fOut = new FileOutputStream(fileOut, true);
            OutputStreamWriter outWriter = new OutputStreamWriter(fOut);
            BufferedWriter bufWriter = new BufferedWriter(outWriter))
        {
            bufWriter.write(crashData);
            bufWriter.newLine();
        }
        catch(IOException e)
        {
            Log.e(TAG, "Failed to save crash info to file", e);
        }
    }

}
