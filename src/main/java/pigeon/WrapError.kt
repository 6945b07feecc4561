package pigeon

import android.util.Log

/**
 * The error reply of a Flutter message channel handler: the exception's class name, its text and its cause
 * with the stack trace, the three-element list the Dart side reads as an error.
 */
fun wrapError(exception: Throwable): List<Any?> =
    listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
    )
