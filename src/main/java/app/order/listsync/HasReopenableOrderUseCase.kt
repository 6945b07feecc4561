/*
 * Reports whether any open order can be reopened. A failed lookup counts as false.
 */
package app.order.listsync

import app.order.minimum.OrderRepository
import result.Result2

class HasReopenableOrderUseCase(
    private val orderRepository: OrderRepository
) {
    suspend operator fun invoke(): Boolean {
        return when (val result = orderRepository.getOpenOrders()) {
            is Result2.Success -> result.value.any { it.isReopenable == true }
            is Result2.Failure -> false
        }
    }
}
