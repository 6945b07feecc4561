package app.payments.domain

import app.util.result.ApiError
import arrow.core.Either
import payment.model.EnrollmentResponse

/**
 * The payments data a debit card enrollment reads (app/payment/checkout/EnrollDctCardUseCase): enrolls the card of the
 * bank's push account receipts, [context] the account identifier's suffix the bank sent.
 */
interface PaymentDataSource {
    suspend fun enrollDctCard(ibaRequest: List<String>, context: String?): Either<ApiError, EnrollmentResponse>
}
