/*
 * Analytics interaction for the cancel order click, reported as an OtherAction with a fixed label.
 */
package app.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class CancelOrderClickEvent : ComponentInteraction {
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click cancel order")

    /**
     * Uses the order details footer component, while the follow-up confirm event is tagged as a
     * PopUp instead.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.OrderDetails,
        componentType = AnalyticsComponent.ComponentType.Footer,
    )
}
