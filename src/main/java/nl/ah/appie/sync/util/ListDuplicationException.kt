/*
 * Exception signalling a detected list duplication, with an optional message and cause.
 */
package nl.ah.appie.sync.util

class ListDuplicationException @JvmOverloads constructor(
    message: String = "List duplication detected!",
    cause: Throwable? = null
) : Exception(message, cause)
