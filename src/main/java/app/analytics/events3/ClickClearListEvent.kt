/*
 * A component interaction that reports a click on "clear list" in a PopUp within the ListAndOrders
 * team's MyList2 section, with fixed action and component values.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * A class rather than an object, so each tracking call creates a new instance, even though every
 * instance holds the same values.
 */
class ClickClearListEvent : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.OtherAction("click clear list")

    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.PopUp,
    )
}
