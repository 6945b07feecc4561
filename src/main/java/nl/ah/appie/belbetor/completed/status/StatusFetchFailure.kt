/*
 * Runs as a suspending action when fetching the exit gate status fails. It stops the service's
 * polling, then reports a GET request error for the status path whose exception message includes
 * the API error.
 */
package nl.ah.appie.belbetor.completed.status

import app.util.result.ApiError
import kotlinx.coroutines.CoroutineScope
import app.navigation9.BelbeTorError

class StatusFetchFailure(private val service: ExitGateStatusService, private val error: ApiError?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.stopPolling()
        service.belbetorLogger.report(
            BelbeTorError.ApiRequestEvent(
                method = BelbeTorError.HttpMethod.GET,
                path = "trips/{uuid}/exitgate/status",
                exception = Exception("Exit Gate Status fetching failed: $error"),
            ),
        )
    }
}
