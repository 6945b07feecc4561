package app.checkin.tracking

import checkin.CheckInInfo
import my.EventParamKey
import my.StringEventParam

class OrderTypeAttribute(checkInInfo: CheckInInfo) : StringEventParam(EventParamKey.ORDER_TYPE) {
    /**
     * Any non-null order number, even an empty one, marks this as a change order.
     */
    private val orderType: String = checkInInfo.orderNumber?.let { "change_order" } ?: "new_order"

    override val value: String
        get() = orderType
}
