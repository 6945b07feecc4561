/*
 * Describes a click on the edit link of the week menu. It takes no input, so every instance
 * carries the same component, and unlike the plain week menu event it sends no target path.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class WeekMenuEditPage : ComponentInteraction {

    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikWeekmenu,
            componentType = AnalyticsComponent.ComponentType.RegularLink,
            subType = AnalyticsComponent.SubType.SubTypeLink,
            innerText = "Wijzig",
            title = "Weekmenu",
            subTitle = null,
            targetUrl = null,
            additionalInfo = null,
        )
}
