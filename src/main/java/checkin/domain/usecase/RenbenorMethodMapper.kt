package checkin.domain.usecase

import app.order2.DeliveryType
import app.order2.OrderType

object RenbenorMethodMapper {
    /**
     * PICKUP_DELIVERY maps to office delivery rather than pickup.
     */
    fun toRenbenorMethodType(orderType: OrderType) = when (orderType) {
        OrderType.HOME_DELIVERY -> DeliveryType.HomeDelivery
        OrderType.PICKUP -> DeliveryType.Pickup
        OrderType.PICKUP_DELIVERY -> DeliveryType.OfficeDelivery
        else -> {
            // Unknown order types are reported, then fall back to home delivery instead of failing
            // check-in.
            HQ.a_2.q("CHECK_IN_TAG")
            HQ.a_2.o(IllegalStateException("Unknown type of the order: $orderType"))
            DeliveryType.HomeDelivery
        }
    }
}
