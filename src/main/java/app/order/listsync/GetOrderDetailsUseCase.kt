package app.order.listsync

import app.delivery3.LorveZoInformation
import app.order.minimum.OrderRepository
import app.order2.OrderModel
import app.order2.PriceAndPaymentDetails
import app.orderdetails.OrderDetails
import app.product.source.PageSource
import result.Result2
import app.util.result.ApiError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Combines the order summary, track & trace page and price/payment details for one order into a
 * single OrderDetails.
 */
class GetOrderDetailsUseCase(
    val orderRepository: OrderRepository,
    val elveLorRepository: PageSource
) {
    /**
     * Returns null unless both the summary and a successful track & trace result are present;
     * missing payment details only leave those fields null.
     */
    suspend operator fun invoke(orderId: Long): OrderDetails? = coroutineScope {
        // The three lookups run concurrently inside coroutineScope, so a thrown exception in any
        // one cancels the others and propagates.
        val deferredOrderModel: Deferred<OrderModel?> = async {
            orderRepository.getOrderSummary(orderId)
        }

        val deferredLorveZo: Deferred<Result2<ApiError, LorveZoInformation>> = async {
            elveLorRepository.getLorveZoInformation(orderId)
        }

        val deferredPriceAndPayment: Deferred<PriceAndPaymentDetails?> = async {
            orderRepository.getOrderDetails(orderId)
        }

        val orderModel = deferredOrderModel.await()

        val lorveZo = deferredLorveZo.await()
        // A failed track & trace result is treated like a missing one rather than thrown.
        val lorveZoInformation = (lorveZo as? Result2.Success)?.value

        val priceAndPayment = deferredPriceAndPayment.await()

        if (orderModel != null && lorveZoInformation != null) {
            val orderModelWithPayment = orderModel.copy(
                paymentMethod = priceAndPayment?.paymentMethod,
                orderTotalAmount = priceAndPayment?.totalPrice,
                orderTotalAmountAfterDelivery = priceAndPayment?.totalPriceAfterDelivery
            )

            OrderDetails(
                orderModel = orderModelWithPayment,
                lorveZo = lorveZoInformation
            )
        } else {
            null
        }
    }
}
