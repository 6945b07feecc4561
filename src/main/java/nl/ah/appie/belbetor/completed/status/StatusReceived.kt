/*
 * Runs as a suspending action when an exit gate status arrives. It logs the result status and
 * message code, hands the status to the service, then stops polling.
 */
package nl.ah.appie.belbetor.completed.status

import kotlinx.coroutines.CoroutineScope
import logging.Logger
import nl.ah.appie.dto.belbetor.ExitgateStatus

class StatusReceived(private val service: ExitGateStatusService, private val status: ExitgateStatus) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.log("Received exit gate status: ${status.result?.status} (code ${status.message?.code})")
        service.updateStatus(status)
        service.stopPolling()
    }
}
