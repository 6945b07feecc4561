package app.bridevel

import nl.ah.appie.dto.belbetor.ServiceResult
import nl.ah.appie.dto.belbetor.Session

/** Holds the current self scan state for the session. */
internal class BelbetorState {
    /**
     * Mutable and unsynchronized; all fields start empty, false or zero.
     */
    var session: Session? = null
    var serviceResult: ServiceResult? = null
    var updatePending: Boolean = false
    var finished: Boolean = false
    var retryCount: Int = 0
}
