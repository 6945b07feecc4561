package app.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Footer config matches the cancel and add-all events, so reports must split on the action label.
 */
class EditOrderClickEvent : ComponentInteraction {
    override val trackingEvent: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click edit order")

    override val config: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.OrderDetails,
        componentType = AnalyticsComponent.ComponentType.Footer,
    )
}
