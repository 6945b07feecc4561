/*
 * Checks an order's status for a payment method and routes the outcome to the result or error
 * handler.
 */
package orderoverview

import app.checkout.payment.PaymentAction
import arrow.core.Either
import payment.model.PaymentMethod

/**
 * No payment action is passed; a failure passes null as the error handler's second argument.
 */
private suspend inline fun OrderOverviewViewModel.getOrderStatus(request: PaymentMethod) = when (
    val payment = submitOrderDelegate.checkOrderStatus(request, PaymentAction.None)
) {
    is Either.Right -> handlePaymentResult(payment.value)
    is Either.Left -> handlePaymentError(payment.value, null)
}
