package app.http

import app.network.Failure
import app.network.client.JsonConfigBlock
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ServerResponseException
import kotlinx.serialization.json.Json
import mh.B_2

internal object NetworkErrors {

    val serializer: Json = Json(builderAction = JsonConfigBlock)

    /**
     * Only connection timeouts and server (5xx) responses with the two listed statuses get
     * specific failures; everything else, including other 5xx codes, becomes Unknown.
     */
    fun Throwable.toApiError(): Failure = when (this) {
        is ConnectTimeoutException -> Failure.NoConnection
        is ServerResponseException -> {
            when (response.status) {
                B_2.h -> Failure.BackendIssue
                B_2.i -> Failure.BackendUnavailable
                else -> Failure.Unknown
            }
        }

        else -> Failure.Unknown
    }
}
