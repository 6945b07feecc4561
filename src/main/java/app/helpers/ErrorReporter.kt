package app.helpers

import logging.Logger

/**
 * Reports the given message as an error.
 */
fun logError(message: String) {
    // Wrapping the message in an exception lets the logger record a stack trace.
    val exception = Exception(message)
    Logger.error(exception)
}

/**
 * The function of this file under the object name its callers use.
 */
object ErrorReporter {

    @JvmStatic
    fun logError(message: String) = app.helpers.logError(message)
}
