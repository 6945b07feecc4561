/*
 * Reports a view of the home-screen order communication card, using the same component as
 * ClickOrderCommunicationEvent with only the action text changed.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ViewOrderCommunicationEvent: ComponentInteraction {
    override val action = ComponentInteraction.ActionType.OtherAction("view order communication block")
    /**
     * The unnamed nulls fill the fourth and last three parameters by position.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Home,
        componentType = AnalyticsComponent.ComponentType.CustomComponentType("communication-card"),
        null,
        innerText = null,
        title = null,
        null,
        null,
        null,
    )
}
