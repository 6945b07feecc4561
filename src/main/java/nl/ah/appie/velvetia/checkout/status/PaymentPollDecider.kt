package nl.ah.appie.velvetia.checkout.status

import android.os.SystemClock
import nl.ah.appie.dto.velvetia.PaymentStatusResult.Status
import polling.PollAction

/**
 * Keeps the payment status poll going while the payment waits (five minutes, ten while a person checks the age
 * or verifies the trip, counted from the last change of status), then asks once more and stops.
 */
class PaymentPollDecider : PaymentStatusService.LifecycleHelper {

    private var status: Status? = null
    private var lastUpdate = SystemClock.uptimeMillis()

    override fun onStatusChanged(status: Status?) {
        if (status != this.status) {
            this.status = status
            lastUpdate = SystemClock.uptimeMillis()
        }
    }

    override fun nextAction(polling: Boolean): PollAction {
        val limit = when (status) {
            Status.WAITING, Status.PAYING, Status.READYTOPAY -> CHILLOUT_TIME
            Status.VERIFICATION, Status.AGECHECK -> 2 * CHILLOUT_TIME
            else -> return PollAction.DONE
        }
        return when {
            SystemClock.uptimeMillis() < lastUpdate + limit -> PollAction.POLL_STATUS_LATER_WITH_RESET
            polling -> PollAction.DONE
            else -> PollAction.LAST_POLL_WITH_RESET
        }
    }

    private companion object {
        const val CHILLOUT_TIME = 5 * 60 * 1000L
    }
}
