/*
 * Handles a failed payment status request for a bound PaymentStatusService. It asks the service's
 * lifecycleHelper whether to poll again and schedules the next or final poll; when polling is
 * over, it settles the repository and unbinds. Every failure is then reported to the service's
 * logger.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.belbetor.checkout.status

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.dto.belbetor.PaymentStatusResult
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.LAST_TIME
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.NO
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService.LifecycleHelper.PollAction.YES
import app.navigation9.BelbeTorError.ApiRequestEvent
import app.navigation9.BelbeTorError.HttpMethod

/**
 * The constructor arguments are passed to FunctionReferenceImpl in a different order from the one
 * they are taken in; boundReceiver must be a PaymentStatusService, since invoke casts it.
 */
class StatusErrorHandler(arity: Int, flags: Int, owner: Class<*>?, boundReceiver: Any?, name: String?, signature: String?) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Throwable, Unit> {
    override fun invoke(p0: Throwable) {
        val receiver = receiver as PaymentStatusService
        when (receiver.lifecycleHelper.pollAction(receiver.isLastPoll)) {
            YES -> receiver.schedulePoll(false)
            LAST_TIME -> receiver.schedulePoll(true)
            NO -> {
                with(receiver) {
                    // When polling gives up on an error, a cancelled request clears the repository;
                    // otherwise a NOTPAID timeout status is posted so observers never wait
                    // forever.
                    if (pendingStatus?.isCanceled == true) {
                        paymentRepository.updateStatus(null)
                    } else {
                        // post a fake CHECKOUT_TIMEOUT status
                        paymentRepository.updateStatus(
                            PaymentStatus(
                                message = Message(code = "CHECKOUT_TIMEOUT"),
                                result = PaymentStatusResult(status = PaymentStatusResult.Status.NOTPAID))
                        )
                    }
                    // While a PaymentStatusServiceConnection is connected it is the serviceHandle,
                    // so this call stops and unbinds the service.
                    serviceHandle?.unbind()
                }
            }
        }
        // Runs after whichever branch was taken, so the error is reported even when polling
        // continues.
        receiver.belbetorLogger.report(ApiRequestEvent(HttpMethod.GET, "/trips/{uuid}/payment/status", p0))
    }
}
