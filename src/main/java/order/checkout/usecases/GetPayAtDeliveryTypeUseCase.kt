/*
 * Reads the pay-at-delivery payment type from the repository.
 */
package order.checkout.usecases

import app.checkout.payment.PaymentMethodType
import app.products.data.ProductRepository
import result.Result2 as Result

class GetPayAtDeliveryTypeUseCase(
    private val cachedPaymentsRepository: ProductRepository,
) {
    suspend fun getPayAtDeliveryType(): PaymentMethodType {
        // Any failure falls back to PIN, so callers always get a type and never an error.
        return when (val result = cachedPaymentsRepository.getPayAtDeliveryType()) {
            is Result.Success -> result.value
            is Result.Failure -> PaymentMethodType.PIN
        }
    }
}
