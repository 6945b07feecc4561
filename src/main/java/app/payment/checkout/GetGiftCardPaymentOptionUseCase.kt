package app.payment.checkout

import app.member.holder.GetMemberUseCase
import app.paymentoptions.findGiftCard
import app.paymentoptions.isUserAuthenticated
import app.payments.data.PaymentRepository
import app.payments.domain.PaymentDataSource
import arrow.core.Either
import arrow.core.raise.either
import payment.model.PaymentOptionModel
import payment.model.PollError

public class GetGiftCardPaymentOptionUseCase internal constructor(
    paymentRepository: PaymentRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {
    private val paymentRepository: PaymentDataSource = paymentRepository

    /**
     * Follows the same order as the DCT lookup, but the API error is dropped and becomes
     * PollGenericError. A missing gift card option, or one with no issuers, becomes
     * PollUnavailable.
     */
    public suspend operator fun invoke(): Either<PollError, PaymentOptionModel> = either {
        if (!getMemberUseCase().isUserAuthenticated()) {
            raise(PollError.PollGenericError)
        }

        val methodsOutcome = paymentRepository
            .getPaymentMethods()

        val methods = when (methodsOutcome) {
            is Either.Right -> methodsOutcome.value
            is Either.Left -> raise(PollError.PollGenericError)
        }

        val giftCard = methods.findGiftCard()
            ?: raise(PollError.PollUnavailable)

        if (giftCard.issuers.isNullOrEmpty()) {
            raise(PollError.PollUnavailable)
        }

        giftCard
    }
}
