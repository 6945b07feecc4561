/*
 * Finds the member's DCT payment option. A logged-out member or a failed payment-methods call
 * gives GenericError. No DCT option, or one without issuers, gives Unavailable.
 */
package app.payment.checkout

import app.member.holder.GetMemberUseCase
import app.payment2.findDct
import app.payments.data.PaymentRepository
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either
import payment.model.ErrorState
import payment.model.PaymentOptionModel

public class GetDctPaymentOptionUseCase internal constructor(
    paymentRepository: PaymentRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {
    private val paymentRepository: PaymentRepository = paymentRepository

    public suspend operator fun invoke(): Either<ErrorState, PaymentOptionModel> = either {
        // A logged-out member gets GenericError wrapping UnknownError, and the repository is never
        // called.
        if (!getMemberUseCase.getMemberState().isLoggedIn()) raise(ErrorState.GenericError(ApiError.UnknownError))

        val methodsResult = paymentRepository
            .getPaymentMethods()

        // Unlike the gift card lookup, this keeps the repository's ApiError inside GenericError.
        val methods = when (methodsResult) {
            is Either.Right -> methodsResult.value
            is Either.Left -> raise(ErrorState.GenericError(methodsResult.value))
        }

        val dctOption = methods.findDct() ?: raise(ErrorState.Unavailable)

        // A null issuer list and an empty one are treated alike, since neither leaves an issuer to
        // offer.
        if (dctOption.issuers.isNullOrEmpty()) {
            raise(ErrorState.Unavailable)
        }

        dctOption
    }
}
