/*
 * Caches the minimum order value from OrderRepository, fetching it again only when the order id or
 * time slot changes.
 */
package app.order.minimum

import app.image.DateTimeRangeModel
import app.order2.OrderModel
import java.math.BigDecimal

class MinimumOrderValueRepository(
    private val orderRepository: OrderRepository,
) {
    private var cachedOrderId: Long? = null
    private var cachedStore: DateTimeRangeModel? = null
    private var cachedMinimumOrderValue: BigDecimal? = null

    suspend fun getMinimumOrderValue(order: OrderModel): BigDecimal {
        // A cache hit needs the same order id, the same time slot and a value already stored.
        if (order.orderId == cachedOrderId
            && order.timeSlot == cachedStore
            && cachedMinimumOrderValue != null
        ) {
            return cachedMinimumOrderValue!!
        }

        // The value is stored before the id and slot, and the three fields are not synchronised.
        cachedMinimumOrderValue = orderRepository.getMinimumOrderValue(order.orderId)
        cachedOrderId = order.orderId
        cachedStore = order.timeSlot

        return cachedMinimumOrderValue ?: BigDecimal.ZERO
    }
}
