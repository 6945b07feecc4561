/*
 * Describes a click on an empty week-menu tile as an analytics component interaction tagged with
 * the dinner-planning team.
 */
package weekmenu

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

internal class EmptyTile(
    isEditMeal: Boolean,
) : ComponentInteraction {

    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction

    /**
     * Built once at construction, and subTitle and targetUrl stay null. isEditMeal is read only
     * here and is not kept as a property.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.Weekmenu,
        componentType = AnalyticsComponent.ComponentType.RegularLink,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        innerText = if (isEditMeal) "" else "",
        title = "",
        subTitle = null,
        targetUrl = null,
    )
}
