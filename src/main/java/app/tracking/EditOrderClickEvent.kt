/*
 * Analytics interaction for the edit order click, reported as an OtherAction carrying a fixed text
 * label.
 */
package app.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class EditOrderClickEvent : ComponentInteraction {
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click edit order")

    /**
     * Shares the ListAndOrders order details footer component with the add all products and cancel
     * events.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.OrderDetails,
        componentType = AnalyticsComponent.ComponentType.Footer,
    )
}
