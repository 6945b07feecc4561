/*
 * Describes a click on the week menu grid. It takes no input, so every instance carries the same
 * component, with the fixed overview path as its target.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class WeekMenuPage : ComponentInteraction {

    /**
     * This is a getter, but it returns the same click action on every read.
     */
    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikWeekmenu,
            componentType = AnalyticsComponent.ComponentType.Grid,
            subType = null,
            innerText = null,
            title = "Weekmenu",
            subTitle = null,
            targetUrl = "/oblavik-weekmenu-overview",
            additionalInfo = null,
        )
}
