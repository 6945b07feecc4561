package weekmenu

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class WeekTitleSwitcherTile(
    weekTitle: String,
) : ComponentInteraction {

    override val componentActionType: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.Weekmenu,
        componentType = AnalyticsComponent.ComponentType.Modal,
        componentSubtype = null,
        title = weekTitle,
        value = "Period switcher",
        link = null,
        reference = null,
    )
}
