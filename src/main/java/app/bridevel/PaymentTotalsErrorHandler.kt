package app.bridevel

import app.navigation9.BelbeTorError
import app.belbetor.rules.BelbeTorErrorReporter

/** Forwards a payment totals error to the callback and logs the failed request. */
internal class PaymentTotalsErrorHandler(private val onError: (Throwable) -> Unit, private val holder: PaymentStatusHolder) :
    (Throwable) -> Unit {
    /**
     * The callback runs before the report, so if onError throws, nothing is reported.
     */
    override fun invoke(t: Throwable) {
        onError(t)
        val logEvent = BelbeTorError.ApiRequestEvent(
            method = BelbeTorError.HttpMethod.GET,
            path = "trips/{uuid}/payment/totals",
            exception = t,
        )
        (holder.belbetorLogger as BelbeTorErrorReporter).report(logEvent)
    }
}
