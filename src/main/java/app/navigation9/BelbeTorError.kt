package app.navigation9

import retrofit2.HttpException

/**
 * What the self-scan (BelbeTor) screens and repositories report to BelbeTorErrorReporter: a backend
 * business error, a failed API request, or a failed scan at the store connection.
 */
sealed class BelbeTorError {

    data class BusinessError(
        val code: String?,
        val level: String?,
        val message: String?,
        val extra: String?,
    ) : BelbeTorError()

    /**
     * A failed call to path (placeholders kept, e.g. "/sessions/{uuid}"); code is the HTTP status
     * when the failure is an HTTP error, and message the given description or else the failure's.
     */
    data class ApiRequestEvent(
        val method: HttpMethod,
        val path: String,
        val exception: Throwable,
        val description: String? = null,
    ) : BelbeTorError() {
        val throwable: Throwable get() = exception
        val url: String get() = path
        val code: Int? get() = (exception as? HttpException)?.code()
        val message: String? get() = description ?: exception.message
    }

    data class ScanFailedEvent(
        val url: String,
        val statusCode: Int?,
        val message: String?,
        val throwable: Throwable? = null,
    ) : BelbeTorError()

    enum class HttpMethod { GET, POST, PUT, DELETE }
}
