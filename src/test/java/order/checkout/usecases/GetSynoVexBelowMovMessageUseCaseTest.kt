/*
 * Checks the below-minimum-order-value message use case against a PageSource that answers order 1
 * with a delivery message and any other order with a NoConnection failure. order() builds
 * completed home delivery orders, and its belowMov flag varies. Three cases are covered: below the
 * minimum with a message found, not below the minimum, and below the minimum with a failed lookup.
 */
package order.checkout.usecases

import app.checkout.payment.DeliveryMessageModel
import app.checkout.payment.OrderCompleted
import app.checkout7.LorveZoMessage
import app.delivery3.LorveZoInformation
import app.image.DateTimeRangeModel
import app.order2.OrderType
import app.product.source.PageSource
import app.util.result.ApiError
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.model.PaymentMethod
import result.Result2

/** A delivery bundle order below the minimum order value shows the order's delivery message; a failed lookup fails. */
class GetSynoVexBelowMovMessageUseCaseTest {
    private val now = LocalDateTime.of(2026, 3, 2, 18, 0)

    /**
     * belowMov defaults to true, while the other flags, the two-hour slot and the IDEAL payment
     * stay fixed.
     */
    private fun order(id: Long, belowMov: Boolean = true) = OrderCompleted(id, true, belowMov, true, DateTimeRangeModel(now, now.plusHours(2)),
        OrderType.HOME_DELIVERY, null, now, PaymentMethod.IDEAL, false)

    private val useCase = GetSynoVexBelowMovMessageUseCase(object : PageSource {
        override suspend fun getDeliveryMessageForCurrentOrder(): LorveZoMessage? = null
        // Only order id 1 succeeds; any other id gets a failure.
        override suspend fun getLorveZoInformation(orderId: Long): Result2<ApiError, LorveZoInformation> =
            if (orderId == 1L) Result2.Success(LorveZoInformation(message = "Bezorgkosten zijn hoger")) else Result2.Failure(ApiError.NoConnection)
    })

    @Test
    fun theOrdersMessageIsShownBelowTheMinimumAndALookupFailureFails() = runBlocking {
        // The message text reaches the model unchanged.
        assertEquals(Result.success(DeliveryMessageModel("Bezorgkosten zijn hoger")), useCase.getBelowMovMessage(order(1)))
        // Not being below the minimum gives success with null, even for order 1, which has a
        // message.
        assertEquals(Result.success(null), useCase.getBelowMovMessage(order(1, belowMov = false)))
        // Order 2 gets the Failure branch, which comes out as a failed Result.
        assertTrue(useCase.getBelowMovMessage(order(2)).isFailure)
    }
}
