/*
 * A singleton component interaction that reports a click on "change order moment" from the
 * ListAndOrders team's MyList2 menu; it carries no per-call data, so one shared instance serves
 * every tracking.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

object ClickChangeOrderMomentEvent : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.OtherAction("click change order moment")

    /**
     * Built once, on first access to the object, and then reused for every event sent.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.Menu2,
    )
}
