/*
 * Serves payment options, the pay-at-delivery type and linked payments through ProductRepository,
 * with each result kept in its own field. Each getter returns its field when it holds anything
 * other than a failure. Otherwise it calls paymentRepository or walletRepository, converts the
 * reply into a Result, stores it and returns it.
 */
package checkout

import app.checkout.payment.LinkedPayments
import app.checkout.payment.PaymentMethodType
import app.util.result.ApiError
import payment.model.PaymentOptionModel
import app.payments.data.PaymentRepository
import app.products.data.ProductRepository
import result.Result2 as Result

class DefaultCachedPaymentsRepository(
    val paymentRepository: PaymentRepository,
    val walletRepository: CheckOutRequests
) : ProductRepository {

    // Each cache starts as a failure; a value is fetched again for as long as the cached one is a failure.
    var paymentOptions: Result<ApiError, List<PaymentOptionModel>> = Result.Failure(ApiError.UnknownError)
    var payAtDeliveryType: Result<ApiError, PaymentMethodType> = Result.Failure(ApiError.UnknownError)
    var linkedPayments: Result<ApiError, LinkedPayments> = Result.Failure(ApiError.UnknownError)

    override suspend fun getPaymentOptions(): Result<ApiError, List<PaymentOptionModel>> {
        // Any non-Failure value, such as a Success from an earlier call, is returned without
        // calling paymentRepository.
        return if (paymentOptions !is Result.Failure) {
            paymentOptions
        } else {
            // fold takes the failure handler first, so an ApiError becomes Result.Failure and the
            // fetched list becomes Result.Success.
            val result = paymentRepository.getPaymentMethods().fold({ Result.Failure(it) }, { Result.Success(it) })
            // A failure is stored too, so the next call fetches again.
            paymentOptions = result
            return result
        }
    }

    override suspend fun getPayAtDeliveryType(): Result<ApiError, PaymentMethodType> {
        return if (payAtDeliveryType !is Result.Failure) {
            payAtDeliveryType
        } else {
            // The getDeliveryOptions reply is converted the same way and becomes the cached
            // pay-at-delivery type.
            val result = walletRepository.getDeliveryOptions().fold({ Result.Failure(it) }, { Result.Success(it) })
            payAtDeliveryType = result
            return result
        }
    }

    override suspend fun getLinkedPayments(id: Long): Result<ApiError, LinkedPayments> {
        return if (this.linkedPayments !is Result.Failure) {
            this.linkedPayments
        } else {
            // id is read only on a fetch; once a success is cached, it is returned without looking
            // at id.
            val result = walletRepository.getOrderStatus(id).fold({ Result.Failure(it) }, { Result.Success(it) })
            this.linkedPayments = result
            return result
        }
    }
}
