/*
 * A component interaction that reports a click on "start login" in the Footer of the ListAndOrders
 * team's MyList2 section, with fixed action and component values.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * A class rather than an object, so a new instance is made per use; its action and component never
 * vary between instances.
 */
class ClickStartLoginEvent : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.OtherAction("click start login")

    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.Footer,
    )
}
