/*
 * Analytics interaction for the add all products click, sent as an OtherAction with a fixed text
 * label.
 */
package app.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class AddAllProductsClickEvent : ComponentInteraction {
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click add all products")

    /**
     * Attributed to the ListAndOrders order details footer, the same component the cancel and edit
     * order events use.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.OrderDetails,
        componentType = AnalyticsComponent.ComponentType.Footer,
    )
}
