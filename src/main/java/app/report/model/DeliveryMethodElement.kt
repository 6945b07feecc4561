package app.report.model

import my.EventParamKey
import my.StringEventParam

/**
 * Passes the delivery method string through unchanged, for example "hd" or "pickup".
 */
class DeliveryMethodElement(deliveryMethod: String):
    StringEventParam(EventParamKey.DELIVERY_METHOD) {

    override val value = deliveryMethod
}
