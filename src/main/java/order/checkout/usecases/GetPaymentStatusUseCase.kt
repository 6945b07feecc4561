/*
 * Checks that the member state is usable, then returns the repository's authorization status for
 * the given payment and transaction ids. An unusable state gives ApiError.UnknownError without
 * calling the repository.
 */
package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payment2.isUsable
import app.payments.data.PaymentRepository
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either
import payment.model.PaymentModel

class GetPaymentStatusUseCase(
    private val paymentRepository: PaymentRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {

    suspend operator fun invoke(paymentId: String, transactionId: String): Either<ApiError, PaymentModel> {
        return either {
            if (!getMemberUseCase.getMemberState().isUsable) {
                raise(ApiError.UnknownError)
            }

            // Repository errors pass through unchanged via bind.
            paymentRepository.getPaymentAuthorizationStatus(paymentId, transactionId).bind()
        }
    }
}
