/*
 * Bundles an order with its items, total price, delivery details, lock flag and last sync time.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class UpdateOrderResponse(
    val deliveryInformation: DeliveryInformation? = null,
    val isDeliveryInfoLocked: Boolean = false,
    val items: List<Item> = emptyList(),
    val lastSyncedDate: LocalDateTime? = null,
    val order: Order = Order(),
    val totalPrice: OrderTotalPrice = OrderTotalPrice(),
)
