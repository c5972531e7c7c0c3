/*
 * Checks that CustomNativeCrashHandler.install puts its own handler in front of the default
 * uncaught-exception handler. Each crash it sees is appended to a file in the given folder as a
 * marked report and then passed on to the handler it replaced. The tests also cover a repeat
 * install, saving turned off, and no Unity activity. Each test starts with installOver, which
 * first sets a recording proxy as the previous handler, so the list previous shows which crashes
 * were passed on.
 */
package com.fenritro.crashHandler

import android.app.Activity
import com.unity3d.player.UnityPlayer
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomNativeCrashHandlerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /** The crashes that reached the handler in place before install. */
    private val previous = CopyOnWriteArrayList<Throwable>()

    /**
     * Returns whatever install left as the default handler; the tests then call its
     * uncaughtException themselves.
     */
    private fun installOver(fileName: String, save: Boolean): Thread.UncaughtExceptionHandler {
        // A proxy: install takes any handler of this package (a lambda here too) for its own.
        val recorder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Thread.UncaughtExceptionHandler::class.java)) { _, _, args ->
            previous += args[1] as Throwable
        }
        Thread.setDefaultUncaughtExceptionHandler(recorder as Thread.UncaughtExceptionHandler)
        // Install is given a current Unity activity here; the last test shows that with none,
        // install changes nothing.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).get()
        CustomNativeCrashHandler.install(tmp.root.path, fileName, save)
        return Thread.getDefaultUncaughtExceptionHandler()!!
    }

    @Test
    fun crashAppendsAMarkedReportWithTheActivityLogAndReachesThePreviousHandler() {
        val handler = installOver("crash.txt", true)
        // A second install with another file name keeps the first handler as the default, and
        // nothing is ever written to other.txt.
        CustomNativeCrashHandler.install(tmp.root.path, "other.txt", true)
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())

        // An activity set up after install gives the two lifecycle lines, created and resumed,
        // that the report's activityLog must hold.
        Robolectric.buildActivity(Activity::class.java).setup()
        val thread = Thread.currentThread()
        val crash = IllegalStateException("boom")
        handler.uncaughtException(thread, crash)

        // The crash reaches the recording proxy exactly once.
        assertEquals(listOf(crash), previous)
        assertFalse(File(tmp.root, "other.txt").exists())
        val report = File(tmp.root, "crash.txt").readText()
        // Matches a four-digit year, two-digit month and day, then hours, minutes and seconds;
        // each report field below is written as name:begin_marker;valueend_marker; with a newline
        // and a space between fields.
        val stamp = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"
        // One line each: the second install registered no second set of lifecycle callbacks.
        val expected = Regex(
            "type:begin_marker;crashend_marker;\n date:begin_marker;\\d+end_marker;\n message:begin_marker;boomend_marker;" +
                "\n thread_id:begin_marker;${thread.id}end_marker;\n thread_name:begin_marker;${Regex.escape(thread.name)}end_marker;" +
                "\n background:begin_marker;falseend_marker;\n stack_trace:begin_marker;java.lang.IllegalStateException: boom\n" +
                "\tat [^;]*end_marker;\n activityLog= begin_marker;$stamp: Activity created\n$stamp: Activity resumed\nend_marker;\n",
        )
        assertTrue(report, expected.matches(report))
    }

    @Test
    fun longTracesAreCutTheLogIsDrainedAndSavingIsOptional() {
        val handler = installOver("crash.txt", true)
        Robolectric.buildActivity(Activity::class.java).setup()
        // A 200,000-character message makes a trace longer than the report keeps.
        handler.uncaughtException(Thread.currentThread(), RuntimeException("x".repeat(200_000)))
        // No activity events come between the two crashes, so the second report has no
        // activityLog: the first report emptied the log.
        handler.uncaughtException(Thread.currentThread(), RuntimeException("again"))

        val reports = File(tmp.root, "crash.txt").readText().split("type:").drop(1)
        assertEquals(2, reports.size)
        val trace = reports[0].substringAfter("stack_trace:begin_marker;").substringBefore("end_marker;")
        // The kept trace is 131071 characters including the " [stack trace too large]" suffix, and
        // it still begins with the trace's first line.
        assertEquals(131071, trace.length)
        assertTrue(trace.startsWith("java.lang.RuntimeException: xxx"))
        assertTrue(trace.endsWith("x [stack trace too large]"))
        assertTrue(reports[0].contains("activityLog="))
        assertFalse(reports[1].contains("activityLog="))

        // Without saving, the crash is only passed on; with no Unity activity, install leaves the handler alone.
        val passOn = installOver("nosave.txt", false)
        passOn.uncaughtException(Thread.currentThread(), RuntimeException("third"))
        assertFalse(File(tmp.root, "nosave.txt").exists())
        // The two earlier crashes plus this one all reached the previous handler, since previous
        // is shared across both installs.
        assertEquals(3, previous.size)
        UnityPlayer.currentActivity = null
        CustomNativeCrashHandler.install(tmp.root.path, "crash.txt", true)
        assertSame(passOn, Thread.getDefaultUncaughtExceptionHandler())
    }
}
