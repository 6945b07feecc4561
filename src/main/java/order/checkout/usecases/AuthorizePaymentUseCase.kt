/*
 * Authorizes a payment through the repository, but only when the current member state is usable;
 * otherwise it returns an error without calling the repository.
 */
package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payments.data.PaymentRepository
import app.payment2.isUsable
import payment.model.PaymentModel
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either

class AuthorizePaymentUseCase(
    private val paymentRepository: PaymentRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {
    suspend operator fun invoke(
        baseUrl: String,
        authorizationUrl: String,
        authResult: String,
    ): Either<ApiError, PaymentModel> = either {
        // raise ends the either block here, so the repository is never called for an unusable
        // member.
        if (!getMemberUseCase.getMemberState().isUsable) {
            raise(ApiError.UnknownError)
        }
        paymentRepository.authorizePayment(baseUrl, authorizationUrl, authResult).bind()
    }
}
