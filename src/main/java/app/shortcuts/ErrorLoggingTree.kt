/*
 * Sends Timber logs of INFO priority and above to Firebase Crashlytics. Each call is formatted
 * into a single line of priority, tag, message, and the throwable's class and reason, and that
 * line is logged as a breadcrumb. When a throwable is present, it is recorded as a non-fatal
 * exception after a frame holding the formatted line is put ahead of its stack trace.
 * ConnectionException instances are recorded only when their message contains a specific marker.
 */
package app.shortcuts

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.ah.appie.framework.network.error.ConnectionException
import timber.log.Timber

class ErrorLoggingTree : Timber.Tree() {
    override fun isLoggable(priority: Int): Boolean {
        // VERBOSE and DEBUG are dropped, while INFO, WARN, ERROR and ASSERT pass.
        return priority >= Log.INFO
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // With a throwable, only the first line of the message is kept, and only
        // when at least two lines come before the first stack frame line
        val stackTrace = if (t != null) {
            val lines = message.lines()
            val index = lines.indexOfFirst { line -> line.startsWith("\tat") }
            if (2 <= index) {
                message.lines().first()
            } else {
                // A null here leaves out the message text, so only the throwable's class and
                // reason are printed.
                null
            }
        } else {
            message
        }
        val reason = t?.message
        val priorityString = when (priority) {
            Log.ASSERT -> "ASSERT"
            Log.DEBUG -> "DEBUG"
            Log.ERROR -> "ERROR"
            Log.INFO -> "INFO"
            Log.VERBOSE -> "VERBOSE"
            Log.WARN -> "WARN"
            else -> "?"
        }

        val s: String = with(StringBuilder()) {
            append("[$priorityString]")
            if (tag != null) {
                append(" [$tag]")
            }
            if (stackTrace != null) {
                append(" $stackTrace")
            }
            if (t != null) {
                if (stackTrace != null) {
                    // The dash separates the message text from the throwable part and is added
                    // only when both are present.
                    append(" \u2014")
                }
                // A plain Exception's class name is skipped as uninformative. For example, an
                // IOException with reason timeout appends " IOException: timeout".
                if (t.javaClass.simpleName != "Exception") {
                    append(" ${t.javaClass.simpleName}")
                    if (reason != null) {
                        append(":")
                    }
                }
                if (reason != null) {
                    append(" $reason")
                }
            }
            toString()
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(s)
        if (t != null) {
            // Connection errors are only reported for self-scan requests
            val shouldReportException = if (t is ConnectionException) {
                t.message?.contains("belbetor") == true
            } else {
                true
            }

            if (shouldReportException) {
                // Prepend a frame carrying the log line so it shows up as the top of the stack trace
                val fakeElement = StackTraceElement(
                    s.replace('/', '|'),
                    "(no method)",
                    "(no file)",
                    0
                )
                val oldStackTrace = t.stackTrace
                val newStackTrace = (if (oldStackTrace.isEmpty()) {
                    arrayOf(fakeElement)
                } else {
                    val head = oldStackTrace[0]
                    // Keeps the real top frame's method, file and line number but uses the log
                    // line, with '/' changed to '|', as the class name.
                    val copiedElement = StackTraceElement(
                        s.replace('/', '|'),
                        head.methodName,
                        head.fileName,
                        head.lineNumber
                    )
                    arrayOf(copiedElement)
                }) + oldStackTrace
                // This changes the throwable itself, so the added frame stays on it after this
                // call.
                t.stackTrace = newStackTrace
                crashlytics.recordException(t)
            }
        }
    }
}
