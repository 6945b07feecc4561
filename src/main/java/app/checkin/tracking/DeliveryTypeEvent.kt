/*
 * Turns a delivery type into a short code that is sent under the action description key.
 */
package app.checkin.tracking

import app.order2.DeliveryType
import my.EventParamKey
import my.StringEventParam

internal class DeliveryTypeEvent(deliveryType: DeliveryType) : StringEventParam(EventParamKey.ACTION_DESCRIPTION) {
    /**
     * This when has no else branch, so it must cover every type: for example, OfficeDelivery gives
     * od. Adding a new delivery type breaks compilation until it gets a code here.
     */
    private val deliveryTypeCode = when (deliveryType) {
        DeliveryType.Pickup -> "pup"
        DeliveryType.HomeDelivery -> "hd"
        DeliveryType.OfficeDelivery -> "od"
    }

    override val value: String
        get() = deliveryTypeCode
}
