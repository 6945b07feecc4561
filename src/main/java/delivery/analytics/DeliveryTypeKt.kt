/*
 * Maps each delivery type to an analytics name and a short code; both when expressions have no
 * else branch, so any new type needs a branch in each.
 */
package delivery.analytics

import app.order2.DeliveryType

fun DeliveryType.getAnalyticsName() = when (this) {
    DeliveryType.Pickup -> "pickup"
    DeliveryType.HomeDelivery -> "delivery"
    DeliveryType.OfficeDelivery -> "deliveryPickup"
}

fun DeliveryType.getShortCode() = when (this) {
    DeliveryType.Pickup -> "pup"
    DeliveryType.HomeDelivery -> "hd"
    DeliveryType.OfficeDelivery -> "od"
}
