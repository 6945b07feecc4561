/*
 * Keeps the injected payment repository but publishes it only under the Marker type.
 */
package app.payment.checkout

import app.marker3.Marker
import app.payments.data.PaymentRepository

/**
 * Holds the payment repository.
 */
internal class PaymentRepositoryHolder(
    paymentRepository: PaymentRepository
) {
    val paymentRepository: Marker = paymentRepository
}
