package app.common.core.base.data

import app.payment.checkout.EnrollDctCardUseCase
import arrow.core.Either
import payment.model.EnrollmentResponseModel
import payment.model.EnrollmentResult

/** Enrolls the push account receipts a bank's link brought back as the member's debit card. */
class EnrollmentRepository(private val enrollDctCard: EnrollDctCardUseCase) {

    suspend fun enroll(pushAccountReceipts: List<String>, accountIdentifierSuffix: String?): Either<EnrollmentResult, EnrollmentResponseModel> =
        enrollDctCard(pushAccountReceipts, accountIdentifierSuffix)
}
