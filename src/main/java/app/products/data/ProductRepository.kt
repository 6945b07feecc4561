package app.products.data

import app.checkout.payment.LinkedPayments
import app.checkout.payment.PaymentMethodType
import app.util.result.ApiError
import payment.model.PaymentOptionModel
import result.Result2 as Result

/**
 * Checkout's payment data: the payment options, the pay-at-delivery type and the linked payments
 * of an order.
 */
interface ProductRepository {
    suspend fun getPaymentOptions(): Result<ApiError, List<PaymentOptionModel>>

    suspend fun getPayAtDeliveryType(): Result<ApiError, PaymentMethodType>

    suspend fun getLinkedPayments(id: Long): Result<ApiError, LinkedPayments>
}
