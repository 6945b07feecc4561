/*
 * Exception signalling suspiciously high quantities, with an optional message and cause.
 */
package nl.ah.appie.sync.util

class SuspiciouslyHighQuantitiesException @JvmOverloads constructor(
    message: String = "Suspiciously high quantities detected!",
    cause: Throwable? = null
) : Exception(message, cause)
