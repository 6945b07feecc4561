package app.payment.checkout

import app.payments.data.PaymentRepository

/**
 * Holds the repository and selects or deletes the member's debit card through it.
 */
internal class PaymentRepositoryHolder(
    paymentRepository: PaymentRepository,
) {
    private val paymentRepository: PaymentRepository = paymentRepository

    suspend fun selectDebitCard(cardId: String) = paymentRepository.selectDebitCard(cardId)

    suspend fun deleteCard(cardId: String) = paymentRepository.deleteCard(cardId)
}
