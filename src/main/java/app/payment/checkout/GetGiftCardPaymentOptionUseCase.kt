package app.payment.checkout

import app.member.holder.GetMemberUseCase
import app.payment2.findGiftCard
import app.payments.data.PaymentRepository
import arrow.core.Either
import arrow.core.raise.either
import payment.model.PaymentOptionModel
import payment.model.PollError

public class GetGiftCardPaymentOptionUseCase internal constructor(
    paymentRepository: PaymentRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {
    private val paymentRepository: PaymentRepository = paymentRepository

    /**
     * Follows the same order as the DCT lookup, but the API error is dropped and becomes
     * GenericError. A missing gift card option, or one with no issuers, becomes
     * Unavailable.
     */
    public suspend operator fun invoke(): Either<PollError, PaymentOptionModel> = either {
        if (!getMemberUseCase.getMemberState().isLoggedIn()) {
            raise(PollError.GenericError)
        }

        val methodsOutcome = paymentRepository
            .getPaymentMethods()

        val methods = when (methodsOutcome) {
            is Either.Right -> methodsOutcome.value
            is Either.Left -> raise(PollError.GenericError)
        }

        val giftCard = methods.findGiftCard()
            ?: raise(PollError.Unavailable)

        if (giftCard.issuers.isNullOrEmpty()) {
            raise(PollError.Unavailable)
        }

        giftCard
    }
}
