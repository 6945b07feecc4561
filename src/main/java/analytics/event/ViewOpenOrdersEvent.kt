/*
 * Reports a view of the open orders as a ListAndOrders button component whose sub-type carries
 * counts of the given orders in four groups. The constructor puts each order into exactly one
 * group, then writes the counts into a semicolon-terminated string in a fixed order; the action
 * label never changes.
 */
package analytics.event

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.order2.ClaimStatus
import app.order2.OrderModel

internal class ViewOpenOrdersEvent(openOrders: List<OrderModel>) : ComponentInteraction {
    override val component: AnalyticsComponent

    init {
        // All four counters start at zero, so an empty list yields 0 for every group.
        var cancelledCount = 0
        var newCount = 0
        var existingExpectedCount = 0
        var existingCount = 0
        openOrders.forEach { orderModel ->
            when {
                // Branches are tested top-down, so a cancelled order counts only as cancelled even
                // when isSynoVex is also true.
                orderModel.state == ClaimStatus.CANCELLED -> cancelledCount++

                // a delivery bundle with a non-zero price counts as existing, otherwise as new
                orderModel.isSynoVex -> {
                    // Copied into a local so the null check can smart-cast it; a price of exactly
                    // 0.0 counts as new, like null.
                    val totalPrice = orderModel.totalPrice
                    if (totalPrice != null && totalPrice != 0.0) existingExpectedCount++
                    else newCount++
                }

                else -> existingCount++
            }
        }
        component = AnalyticsComponent(team = AnalyticsComponent.ComponentTeam.ListAndOrders,
                                       section = AnalyticsComponent.Section.OrdersOverview,
                                       componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
                                       subType = AnalyticsComponent.SubType.CustomSubType(buildString {
                                           // Example: one cancelled order, isSynoVex orders priced
                                           // 12.5 and null, and one other order give "cancelled:
                                           // 1;vbm-new: 1;vbm-existing: 1;existing: 1;".
                                           append("cancelled: ")
                                               .append(cancelledCount)
                                               .append(";")
                                           append("vbm-new: ")
                                               .append(newCount)
                                               .append(";")
                                           append("vbm-existing: ")
                                               .append(existingExpectedCount)
                                               .append(";")
                                           append("existing: ")
                                               .append(existingCount)
                                               .append(";")
                                       }))
    }

    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("view all to be delivered orders")
}
