package listanalytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction

/**
 * A click on the my list's remove button, which clears the selected lines.
 */
class RemoveButtonEvent : ComponentInteraction {

    override val action = ComponentInteraction.ActionType.ClickAction

    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.ComponentTypeButton,
    )
}
