/*
 * Models three ways an order can fail: a list of validation errors, a payment failure with its
 * method, reason and retry action, or a bare error code.
 */
package app.checkout.payment

import nl.ah.appie.model.checkout.OrderValidationModel
import payment.model.PaymentFailureReason
import payment.model.PaymentMethod

sealed interface OrderError : CheckoutFailure, CheckoutMarker {
    data class ValidationError(
        val errors: List<OrderValidationModel>
    ) : OrderError

    data class PaymentError(
        val paymentMethod: PaymentMethod,
        val reason: PaymentFailureReason,
        val retry: PaymentAction
    ) : OrderError

    data class GenericError(
        val errorCode: String
    ) : OrderError
}
