/*
 * Loads all orders and picks the reopenable one with the earliest delivery date, with filtering
 * and sorting run on the IO dispatcher. A failed load becomes a Left holding RequestErrorWrapper.
 * If no order qualifies, the Left is NullResultMarker.
 */
package app.order.listsync

import kotlinx.coroutines.Dispatchers
import app.order.minimum.OrderRepository
import app.order2.OrderModel
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.coroutines.withContext

class ClosestReopenableOrderUseCase(val orderRepository: OrderRepository) {

    suspend fun getClosestReopenableOrder(): Either<Any, OrderModel> = either {
        val orders = orderRepository.getOrders().mapLeft(::RequestErrorWrapper).bind()

        val order = withContext(Dispatchers.IO) {
            // A null isReopenable counts as not reopenable. Orders without a delivery date are
            // dropped before sorting.
            orders
                .filter { it.isReopenable == true && it.deliveryDate != null }
                .sortedWith { lhs, rhs -> compareValues(lhs.deliveryDate, rhs.deliveryDate) }
                .firstOrNull()
        }
        // No reopenable order with a delivery date is reported as an error
        ensureNotNull(order) { NullResultMarker }
        order
    }
}
