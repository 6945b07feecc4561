/*
 * Reports a button click in the ListAndOrders orders overview; the constructor flag only chooses
 * between the delivered and to-be-delivered action labels, while the component is identical either
 * way.
 */
package analytics.event

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class OrderDeliveryEvent(isDelivered: Boolean) : ComponentInteraction {

    override val component: AnalyticsComponent =
        AnalyticsComponent(team = AnalyticsComponent.ComponentTeam.ListAndOrders,
                           section = AnalyticsComponent.Section.OrdersOverview,
                           componentType = AnalyticsComponent.ComponentType.ComponentTypeButton)

    override val action: ComponentInteraction.ActionType =
        if (isDelivered) ComponentInteraction.ActionType.OtherAction("click delivered order")
        else ComponentInteraction.ActionType.OtherAction("click to be delivered order")
}
