/*
 * Holds one Json instance built from JsonConfigBlock, plus an extension that maps an exception
 * thrown by a network call to an ApiError. A connect timeout becomes NoConnection, and other
 * exceptions that are not server responses become UnknownError.
 */
package app.http

import app.util.result.ApiError
import app.network.client.JsonConfigBlock
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ServerResponseException
import kotlinx.serialization.json.Json
import io.ktor.http.HttpStatusCode

internal object NetworkErrors {

    val serializer: Json = Json(builderAction = JsonConfigBlock)

    fun Throwable.toApiError(): ApiError = when (this) {
        is ConnectTimeoutException -> ApiError.NoConnection
        is ServerResponseException -> {
            // Only status 500 and 503 get their own errors. Any other server error status, such as
            // 502, falls through to UnknownError.
            when (response.status) {
                HttpStatusCode.InternalServerError -> ApiError.BackendIssue
                HttpStatusCode.ServiceUnavailable -> ApiError.BackendUnavailable
                else -> ApiError.UnknownError
            }
        }

        else -> ApiError.UnknownError
    }
}
