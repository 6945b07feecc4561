package order.checkout.usecases

import app.member.holder.GetMemberUseCase
import app.payment2.isUsable
import app.products.data.ProductRepository
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either
import payment.model.PaymentOptionModel
import result.Result2 as Result

/**
 * Gets the payment options that are available to the user.
 *
 * Returns [ApiError.UnknownError] when the member state is not usable.
 */
class GetPaymentOptionsUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val cachedPaymentsRepository: ProductRepository,
) {

    suspend operator fun invoke(): Either<ApiError, List<PaymentOptionModel>> {
        return either {
            // An unusable member state stops here, so the repository is never queried for that
            // member.
            if (!getMemberUseCase.getMemberState().isUsable) {
                raise(ApiError.UnknownError)
            }

            // A repository error is passed through unchanged as the Left value.
            when (val result = cachedPaymentsRepository.getPaymentOptions()) {
                is Result.Success -> result.value
                is Result.Failure -> raise(result.error)
            }
        }
    }
}
