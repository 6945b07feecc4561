package app.payments.data

import app.payments.domain.PaymentDataSource
import app.util.result.ApiError
import arrow.core.Either
import payment.model.PaymentModel
import payment.model.PaymentOptionModel
import payment.model.ReservationResult

/**
 * The member's payments at the backend: authorising a payment and following its status, the
 * payment options on offer, and the member's debit cards (enrolling, selecting, naming, deleting one).
 * Every call answers the API's error on the left.
 */
interface PaymentRepository : PaymentDataSource {

    suspend fun authorizePayment(
        paymentId: String,
        authorizationId: String,
        paymentChallengeResult: String,
    ): Either<ApiError, PaymentModel>

    /** Enrolls a debit card from its push account receipts; answers the new card's id. */
    suspend fun pushAccountReceipts(pushAccountReceipts: List<String>, cardAlias: String?): Either<ApiError, String>

    suspend fun getPaymentAuthorizationStatus(paymentId: String, mutationId: String): Either<ApiError, PaymentModel>

    suspend fun getPaymentMethods(): Either<ApiError, List<PaymentOptionModel>>

    suspend fun selectDebitCard(cardId: String): Either<ApiError, Unit>

    suspend fun updateDebitCardAlias(cardId: String, cardAlias: String): Either<ApiError, Unit>

    /** Deletes a debit card; a card with a pending reservation stays. */
    suspend fun deleteCard(cardId: String): Either<ApiError, ReservationResult>
}
