/*
 * Returns the recent payment methods, turning any failed request into an empty list so callers
 * never see the error.
 */
package order.checkout.usecases

import result.Result2 as Result
import checkout.CheckOutRequests
import payment.model.PaymentMethod

class GetRecentPaymentMethodsUseCase(private val checkOutRepository: CheckOutRequests) {

    suspend operator fun invoke(): List<PaymentMethod> {
        return when (val result = checkOutRepository.getRecentPaymentMethods()) {
            is Result.Success -> result.value
            is Result.Failure -> emptyList()
        }
    }
}
