package selnorix.logger

import android.util.Log

/**
 * Closure for response from server when the event logging was successful.
 */
internal fun successResponse(url: String): () -> Unit = {
    Log.d(
        "SelnoRixLogger:_logEvent_enabled",
        "Sent successfully to url: $url\n"
    )
}

/**
 * Closure for response from server when the event logging fails.
 */
internal fun failureResponse(url: String): (Boolean) -> Unit = {
    Log.d(
        "SelnoRixLogger:_logEvent_enabled",
        "Loggin FAILED for url: $url\n"
    )
}
