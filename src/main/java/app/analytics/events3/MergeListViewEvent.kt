/*
 * Reports that the option to merge the list with the given order was viewed.
 */
package app.analytics.events3

import app.analytics.event.ComponentInteraction
import app.order2.OrderModel

class MergeListViewEvent(order: OrderModel) : OrderAnalyticsEvent(order) {
    override val action = ComponentInteraction.ActionType.OtherAction("view merge list with order")
}
