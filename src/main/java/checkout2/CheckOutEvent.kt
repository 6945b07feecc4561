/*
 * Sealed set of checkout steps that OpenStep carries; Information and OrderOverview flag whether
 * completion content exists, and OrderOverview may add a brand and enrollment result.
 */
package checkout2

import app.checkout.payment.OrderCompleted
import app.models.DctEnrollmentResult

sealed class CheckOutEvent {
    data object CompleteOrder : CheckOutEvent()
    data class Information(val type: PaymentBrand, val hasContentForCompleteOrder: Boolean) : CheckOutEvent()
    data class FinishConfirmedOrder(val orderCompleted: OrderCompleted) : CheckOutEvent()
    data class OrderOverview(val hasContentForCompleteOrder: Boolean, val informationType: PaymentBrand? = null, val dctEnrollmentResult: DctEnrollmentResult? = null) : CheckOutEvent()
}
