package app.camera.quirks

import nl.ah.appie.framework.network.error.RequestException

/**
 * Sorts a failed backend request by its HTTP status, the way the repositories map answers to
 * errors: 503 means the backend is unavailable, any other 5xx a backend issue. Anything that is not
 * a [RequestException] (or has no server status) is neither.
 */
object ErrorClassifier {

    fun isBackendUnavailable(throwable: Throwable?): Boolean =
        statusOf(throwable) == 503

    fun isBackendIssue(throwable: Throwable?): Boolean =
        statusOf(throwable).let { it in 500..599 && it != 503 }

    private fun statusOf(throwable: Throwable?): Int =
        (throwable as? RequestException)?.resolvedStatusCode ?: 0
}
