/*
 * Exception whose message joins the cause text and message with a space; e becomes the underlying
 * Throwable.
 */
package nl.ah.appie.util.exceptions

class InvestigationException(cause: String,
                             message: String = "Exception to track event in Firebase Crashlytics as non-fatal to investigate something",
                             e: Throwable?) : Exception("$cause $message", e)
