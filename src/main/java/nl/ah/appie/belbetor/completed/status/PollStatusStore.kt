/*
 * Holds the latest exit gate poll status with its last-update time, and reading before assignment
 * throws.
 */
package nl.ah.appie.belbetor.completed.status

import nl.ah.appie.dto.belbetor.ExitgateStatusResult

class PollStatusStore : ExitGateStatusService.PollStatusHolder {
    lateinit var pollStatus: PollStatus

    data class PollStatus(val status: ExitgateStatusResult.Status?, val lastUpdate: Long)
}
