/*
 * Reacts to a DCT challenge by starting a performance measurement, forwarding the challenge to the
 * screen and recording a confirmation event.
 */
package orderoverview

import app.checkout.analytics.DctConfirmationEvent
import app.checkout.overview2.OverviewAction
import app.checkout.payment.DctChallengeAdjustedOrderEvent
import app.checkout.payment.DctChallengeNewOrderEvent
import payment.model.Challenge2.DctChallenge

/**
 * Handles DCT challenge payment status changes.
 */
internal class PaymentStatusHandler(
    private val viewModel: OrderOverviewViewModel,
) : (DctChallenge) -> Unit {
    override fun invoke(paymentStatus: DctChallenge) {
        // A reopened order is measured as an adjusted order and any other order as a new one.
        val performanceEvent = if (viewModel.submitOrderApdexTrackingDelegate.orderModeHelper.isReopened) {
            DctChallengeAdjustedOrderEvent
        } else {
            DctChallengeNewOrderEvent
        }
        // The measurement is started before the challenge action is posted.
        viewModel.submitOrderApdexTrackingDelegate.performanceMonitor.startAction(performanceEvent)
        viewModel.eventFlow.post(OverviewAction.ContinuePaymentChallenge(paymentStatus))
        viewModel.eventTracker.track(DctConfirmationEvent())
    }
}
