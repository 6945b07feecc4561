/*
 * Maps whether an order was reopened to the order-state parameter, yielding "reopened" or "new".
 */
package app.report.model

import my.EventParamKey
import my.StringEventParam

class OrderStateElement(isExistingOrder: Boolean)
    : StringEventParam(EventParamKey.ORDER_STATE) {

    override val value = if (isExistingOrder) "reopened" else "new"
}
