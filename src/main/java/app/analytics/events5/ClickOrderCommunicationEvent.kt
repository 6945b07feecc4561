/*
 * Reports a click on the home-screen order communication card as a component interaction of the
 * ListAndOrders team.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ClickOrderCommunicationEvent : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.OtherAction("click order communication block")
    /**
     * The unnamed nulls fill the fourth and last three parameters by position, which compiles only
     * because each named argument before them stays in its own slot.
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
