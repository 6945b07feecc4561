/*
 * Describes a click on the week-menu period switcher navigation header as an analytics
 * interaction. It takes no input, so every instance carries the same fixed component.
 */
package weekmenu

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class PeriodSwitcherTile : ComponentInteraction {

    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction

    /**
     * Team, subType, innerText, subTitle and targetUrl are all null; only section, component type
     * and title are set.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.Weekmenu,
        componentType = AnalyticsComponent.ComponentType.NavigationHeader,
        subType = null,
        innerText = null,
        title = "Period switcher",
        subTitle = null,
        targetUrl = null,
    )
}
