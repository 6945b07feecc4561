/*
 * Fetches open and then closed orders and combines them into one OrdersResult. Each fetch is bound
 * inside a `result` block that yields a Result2 with ApiError.
 */
package listdomain

import app.order.minimum.OrderRepository
import app.order2.OrderModel
import app.util.result.ApiError
import app.util.result.result
import result.Result2
import javax.inject.Inject

class GetOrdersUseCase @Inject constructor(
    val orderRepository: OrderRepository,
) {

    suspend operator fun invoke(): Result2<ApiError, OrdersResult> = result {
        // The two requests run one after the other, not in parallel.
        val openOrders = orderRepository.getOpenOrders().bind()
        val closedOrders = orderRepository.getClosedOrders().bind()
        OrdersResult(openOrders, closedOrders)
    }

    /**
     * Keeps open and closed orders apart, in the order the repository returned them.
     */
    data class OrdersResult(
        val openOrders: List<OrderModel>,
        val closedOrders: List<OrderModel>,
    )
}
