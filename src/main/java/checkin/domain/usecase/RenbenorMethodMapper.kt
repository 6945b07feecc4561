/*
 * Maps an order type to the delivery type used to pick a renbenor method; PICKUP_DELIVERY maps to
 * office delivery.
 */
package checkin.domain.usecase

import app.order2.DeliveryType
import app.order2.OrderType
import timber.log.Timber

object RenbenorMethodMapper {
    fun toRenbenorMethodType(orderType: OrderType) = when (orderType) {
        OrderType.HOME_DELIVERY -> DeliveryType.HomeDelivery
        OrderType.PICKUP -> DeliveryType.Pickup
        OrderType.PICKUP_DELIVERY -> DeliveryType.OfficeDelivery
        else -> {
            Timber.tag("CHECK_IN_TAG")
            Timber.e(IllegalStateException("Unknown type of the order: $orderType"))
            DeliveryType.HomeDelivery
        }
    }
}
