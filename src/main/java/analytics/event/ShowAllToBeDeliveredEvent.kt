/*
 * Reports a click with the fixed label for showing all to-be-delivered orders, as a ListAndOrders
 * button component in the orders overview.
 */
package analytics.event

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class ShowAllToBeDeliveredEvent : ComponentInteraction {

    private val eventData = AnalyticsComponent(team = AnalyticsComponent.ComponentTeam.ListAndOrders,
                                               section = AnalyticsComponent.Section.OrdersOverview,
                                               componentType = AnalyticsComponent.ComponentType.ComponentTypeButton)
    /**
     * Returns the single component built at construction, so every read gives the same instance.
     */
    override val component: AnalyticsComponent get() = eventData

    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click show all to be delivered orders")
}
