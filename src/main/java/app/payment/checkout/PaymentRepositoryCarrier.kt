/*
 * Wraps a payment repository and exposes it typed as Marker, so callers see only Marker's members.
 */
package app.payment.checkout

import app.marker3.Marker
import app.payments.data.PaymentRepository

/**
 * Carries the payment repository.
 */
internal class PaymentRepositoryCarrier(
    paymentRepository: PaymentRepository
) {
    val paymentRepository: Marker = paymentRepository
}
