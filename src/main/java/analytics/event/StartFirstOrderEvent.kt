/*
 * Reports a start-order button click in the orders overview, titled for a first order. Its action
 * label matches StartNewOrderEvent's, so only the component title separates the two events.
 */
package analytics.event

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class StartFirstOrderEvent : ComponentInteraction {
    override val component: AnalyticsComponent =
        AnalyticsComponent(team = AnalyticsComponent.ComponentTeam.ListAndOrders,
                           section = AnalyticsComponent.Section.OrdersOverview,
                           componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
                           title = "Start je eerste bestelling")
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click start order")
}
