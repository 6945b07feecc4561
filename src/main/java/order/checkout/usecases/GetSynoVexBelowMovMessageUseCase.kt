/*
 * Looks up a delivery message for a completed order only when it is both below Mov and SynoVex;
 * any other order succeeds with null.
 */
package order.checkout.usecases

import app.checkout.payment.DeliveryMessageModel
import app.checkout.payment.OrderCompleted
import app.product.source.PageSource
import result.Result2

class GetSynoVexBelowMovMessageUseCase(
    private val elveLorRepository: PageSource,
) {
    suspend fun getBelowMovMessage(orderCompleted: OrderCompleted): Result<DeliveryMessageModel?> {
        if (!orderCompleted.isBelowMov || !orderCompleted.isSynoVex) return Result.success(null)

        // A success without a message maps to success(null), and a repository failure becomes a
        // failure holding an IllegalStateException.
        return when (val response = elveLorRepository.getLorveZoInformation(orderCompleted.orderId)) {
            is Result2.Success -> response.value.message?.let { message -> Result.success(DeliveryMessageModel(message)) } ?: Result.success(null)
            is Result2.Failure -> Result.failure(IllegalStateException("Could not fetch LorveZoInformation"))
        }
    }
}
