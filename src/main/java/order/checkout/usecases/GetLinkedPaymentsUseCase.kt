/*
 * Returns the linked payments for a reopened order, fetched by order number from the repository,
 * and an empty value otherwise.
 */
package order.checkout.usecases

import app.checkout.payment.IDealIssuer
import app.checkout.payment.LinkedPayments
import app.products.data.ProductRepository
import ordermode.OrderModeHelper
import result.Result2 as Result

class GetLinkedPaymentsUseCase(
    private val orderModeHelper: OrderModeHelper,
    private val cachedPaymentsRepository: ProductRepository,
) {
    private val emptyLinkedPayments = LinkedPayments(emptyList(), IDealIssuer.None, 0, false)

    suspend fun getLinkedPayments(): LinkedPayments {
        // Orders that are not reopened skip the repository call entirely.
        if (!orderModeHelper.isReopened) {
            return emptyLinkedPayments
        }
        // If the helper reports a reopened order with a null order number, requireNotNull throws
        // IllegalArgumentException.
        val orderNumber = requireNotNull(orderModeHelper.orderNumber)
        // A failure gives the same empty value as the not-reopened case, so callers cannot tell
        // the two apart.
        return when (val result = cachedPaymentsRepository.getLinkedPayments(orderNumber)) {
            is Result.Success -> result.value
            is Result.Failure -> emptyLinkedPayments
        }
    }
}
