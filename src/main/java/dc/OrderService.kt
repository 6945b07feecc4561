package dc

import ka0.DeliverySelection
import ka0.OrderSummary
import nl.ah.appie.model.list.ProductListLine

/** Loads an order as the backend prices it for a delivery moment; [orderLines] null loads the order's own lines. */
fun interface OrderService {
    suspend fun loadOrder(orderId: Long, orderLines: List<ProductListLine>?, deliverySelection: DeliverySelection): Result<OrderSummary>
}
