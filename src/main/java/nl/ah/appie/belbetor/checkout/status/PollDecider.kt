/*
 * Decides whether PaymentStatusService should poll the payment status again, based on the last
 * known status and the uptime of its last update. Waiting and paying get a five minute window, and
 * verification and age checks get ten. Once the window has passed, one final poll is granted, and
 * then polling stops.
 */
package nl.ah.appie.belbetor.checkout.status

import android.os.SystemClock
import nl.ah.appie.dto.belbetor.PaymentStatusResult.Status
import nl.ah.appie.dto.belbetor.PaymentStatusResult.Status.AGECHECK
import nl.ah.appie.dto.belbetor.PaymentStatusResult.Status.PAYING
import nl.ah.appie.dto.belbetor.PaymentStatusResult.Status.VERIFICATION
import nl.ah.appie.dto.belbetor.PaymentStatusResult.Status.WAITING
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.LAST_TIME
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.NO
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.YES

class PollDecider : LifecycleHelper {
    /**
     * Must be set before pollAction is called, or the lateinit read throws; lastUpdate must use
     * the SystemClock.uptimeMillis clock it is compared against.
     */
    lateinit var pollStatus: PollStatus

    override fun pollAction(isLastPoll: Boolean): LifecycleHelper.PollAction {
        // 5 minutes
        val chilloutTime = 5 * 60 * 1000L
        // 10 minutes, for verification and age checks
        val timeoutTime = 2 * chilloutTime
        val lastUpdate = pollStatus.lastUpdate
        return when (pollStatus.status) {
            // keep polling while less than 5 minutes have passed since the last update
            WAITING, PAYING -> {
                // Example: with lastUpdate at 1,000 this gives YES up to uptime 300,999; from
                // 301,000 it gives LAST_TIME, and NO once the caller reports the last poll.
                if ((SystemClock.uptimeMillis() < lastUpdate + chilloutTime)) YES
                else {
                    if (isLastPoll) NO else LAST_TIME
                }
            }

            VERIFICATION, AGECHECK -> {
                if ((SystemClock.uptimeMillis() < lastUpdate + timeoutTime)) YES
                else {
                    if (isLastPoll) NO else LAST_TIME
                }
            }

            // other statuses don't need polling
            else -> NO
        }
    }

    data class PollStatus(
        val status: Status?,
        val lastUpdate: Long,
    )
}
