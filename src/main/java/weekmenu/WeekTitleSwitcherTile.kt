/*
 * Describes a click on the week-menu period switcher, typed as a modal, with the displayed week
 * title as its inner text.
 */
package weekmenu

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class WeekTitleSwitcherTile(
    weekTitle: String,
) : ComponentInteraction {

    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction

    /**
     * Only innerText varies between instances: a weekTitle of "Week 12" is stored here unchanged.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.Weekmenu,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = null,
        innerText = weekTitle,
        title = "Period switcher",
        subTitle = null,
        targetUrl = null,
    )
}
