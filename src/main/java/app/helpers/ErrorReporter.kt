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
