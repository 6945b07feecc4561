/*
 * Models two fetch outcomes: not found with its request exception, or generic with error and
 * cause.
 */
package app.result2

import app.util.result.ApiError
import nl.ah.appie.framework.network.error.RequestException

sealed class FetchResult {
    data class NotFound(val source: RequestException) : FetchResult()

    data class Generic(
        val error: ApiError,
        val source: Exception,
    ) : FetchResult()
}
