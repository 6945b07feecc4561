package orderoverview

import app.checkout.payment.DctChallengeAdjustedOrderEvent
import app.checkout.payment.DctChallengeNewOrderEvent
import app.performance.ActionTracker
import ordermode.OrderModeHelper

/**
 * The performance measurement of the order overview's card payment challenge (read by PaymentStatusHandler,
 * PaymentChallengeCollector and DctChallengeResultContinuation):
 * the challenge's action, of a new or of a reopened (adjusted) order, runs from the member's go-ahead to its result.
 */
class SubmitOrderApdexTrackingDelegate(
    val orderModeHelper: OrderModeHelper,
    val performanceMonitor: ActionTracker,
) {
    /** The user challenge's payment result is in: its action ends. */
    fun trackDctChallengePaymentResult() {
        performanceMonitor.finishAction(if (orderModeHelper.isReopened) DctChallengeAdjustedOrderEvent else DctChallengeNewOrderEvent)
    }
}
