/*
 * As a component interaction, a tap on this button is reported with the remove action type. Its
 * AnalyticsComponent places it as a regular button in the MyList2 section of the ListAndOrders
 * team.
 */
package listanalytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * The my list's button that removes the selected (crossed-off) lines.
 */
class RemoveButtonEvent : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.RemoveAction

    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.RegularButton,
    )
}
