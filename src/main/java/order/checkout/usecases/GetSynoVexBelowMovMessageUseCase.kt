package order.checkout.usecases

import app.checkout.payment.DeliveryMessageModel
import app.checkout.payment.OrderCompleted
import app.product.source.PageSource
import arrow.core.Either

class GetSynoVexBelowMovMessageUseCase(
    private val elveLorRepository: PageSource,
) {
    /**
     * Succeeds with null unless the order is both below MOV and a delivery bundle, or when the
     * page has no message.
     */
    suspend fun getBelowMovMessage(orderCompleted: OrderCompleted): Result<DeliveryMessageModel?> {
        if (!orderCompleted.isBelowMov || !orderCompleted.isSynoVex) return Result.success(null)

        return when (val response = elveLorRepository.fetchPageById(orderCompleted.orderId)) {
            is Either.Right -> response.value.message?.let { message -> Result.success(DeliveryMessageModel(message)) } ?: Result.success(null)
            is Either.Left -> Result.failure(IllegalStateException("Could not fetch LorveZoInformation"))
        }
    }
}
