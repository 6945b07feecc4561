package app.payment.checkout

import app.payments.data.PaymentRepository
import app.payments.domain.PaymentDataSource

/**
 * Holds the repository under its PaymentDataSource interface only.
 */
internal class PaymentRepositoryHolder(
    paymentRepository: PaymentRepository,
) {
    private val paymentRepository: PaymentDataSource = paymentRepository
}
