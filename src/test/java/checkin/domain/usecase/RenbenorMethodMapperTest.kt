/*
 * Checks the mapping from an open order's type to a delivery type, one case per assertion.
 */
package checkin.domain.usecase

import app.order2.DeliveryType
import app.order2.OrderType
import org.junit.Assert.assertEquals
import org.junit.Test

/** An open order's type as the check-in's fulfilment method. */
class RenbenorMethodMapperTest {
    @Test
    fun pickupDeliveryIsOfficeDeliveryAndAnUnknownTypeHomeDelivery() {
        // PICKUP_DELIVERY gives OfficeDelivery, while plain PICKUP gives Pickup.
        assertEquals(DeliveryType.OfficeDelivery, RenbenorMethodMapper.toRenbenorMethodType(OrderType.PICKUP_DELIVERY))
        assertEquals(DeliveryType.Pickup, RenbenorMethodMapper.toRenbenorMethodType(OrderType.PICKUP))
        assertEquals(DeliveryType.HomeDelivery, RenbenorMethodMapper.toRenbenorMethodType(OrderType.SPECIAL))
    }
}
