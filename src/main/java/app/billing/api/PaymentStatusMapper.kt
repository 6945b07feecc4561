/*
 * Maps the GraphQL payment status one to one onto PaymentModel.PaymentStatus.
 */
package app.billing.api

import app.model4.SubscriptionPaymentStatus
import app.subscription.models.PaymentModel

fun SubscriptionPaymentStatus.toPaymentStatus(): PaymentModel.PaymentStatus {
    return when(this) {
        SubscriptionPaymentStatus.CANCELLED -> PaymentModel.PaymentStatus.CANCELLED
        SubscriptionPaymentStatus.COMPLETED -> PaymentModel.PaymentStatus.COMPLETED
        SubscriptionPaymentStatus.EXPIRED -> PaymentModel.PaymentStatus.EXPIRED
        SubscriptionPaymentStatus.FAILURE -> PaymentModel.PaymentStatus.FAILURE
        SubscriptionPaymentStatus.NEW -> PaymentModel.PaymentStatus.NEW
        SubscriptionPaymentStatus.OPEN -> PaymentModel.PaymentStatus.OPEN
        // UNKNOWN__ has no counterpart, so this mapping throws IllegalArgumentException, and
        // callers must be ready to handle it.
        SubscriptionPaymentStatus.UNKNOWN__ -> throw IllegalArgumentException("Payment status is unknown")
    }
}
