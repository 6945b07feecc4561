/*
 * Handles a received payment status for a bound PaymentStatusService. It logs the status, hands it
 * to handleStatus, then asks the lifecycleHelper whether to poll again. Unlike the error path,
 * ending polling here only unbinds and posts no status of its own.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.belbetor.checkout.status

import kotlin.jvm.internal.FunctionReferenceImpl
import logging.Logger
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.LAST_TIME
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.NO
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.YES

class StatusReceivedHandler(arity: Int, flags: Int, owner: Class<*>?, boundReceiver: Any?, name: String?, signature: String?) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<PaymentStatus, Unit> {
    override fun invoke(p0: PaymentStatus) {
        val receiver = receiver as PaymentStatusService
        // A missing result or message is logged as null.
        Logger.d("Received payment status: ${p0.result?.status} (code ${p0.message?.code})")
        // Runs before the poll decision, so the decision sees whatever handleStatus changed.
        receiver.handleStatus(p0)
        when (receiver.lifecycleHelper.pollAction(receiver.isLastPoll)) {
            YES -> receiver.schedulePoll(false)
            LAST_TIME -> receiver.schedulePoll(true)
            NO -> receiver.serviceHandle?.unbind()
        }
    }
}
