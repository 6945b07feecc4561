package nl.ah.appie.velvetia.completed.status

import android.os.SystemClock
import exitgate.RefreshDecision
import nl.ah.appie.dto.velvetia.ExitgateStatusResult.Status

/**
 * Asks the exit gate status again while the gate waits for the customer, for five minutes from the last change;
 * after that, or when no status came, the listener decides; a used, expired or invalid gate needs no more asking.
 */
class ExitGatePollDecider : ExitGateStatusService.LifecycleHelper {

    private var status: Status? = null
    private var lastUpdate = SystemClock.uptimeMillis()

    override fun onStatusChanged(status: Status?) {
        if (status != this.status) {
            this.status = status
            lastUpdate = SystemClock.uptimeMillis()
        }
    }

    override fun refreshNeeded(): RefreshDecision = when (status) {
        Status.WAITING ->
            if (SystemClock.uptimeMillis() < lastUpdate + WAIT_TIME) RefreshDecision.BACKGROUND else RefreshDecision.REQUEST
        null -> RefreshDecision.REQUEST
        else -> RefreshDecision.NONE
    }

    private companion object {
        const val WAIT_TIME = 5 * 60 * 1000L
    }
}
