package common

import ordermode.OrderModeHelper

/**
 * Whether an order may be edited now: editing one order is blocked while another order is open
 * for changes (order mode).
 */
class DeliveryModeChecker(private val orderModeHelper: OrderModeHelper) {
    fun isEditBlocked(): Boolean = orderModeHelper.order != null
}
