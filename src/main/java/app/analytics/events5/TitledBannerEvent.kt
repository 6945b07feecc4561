/*
 * Reports a click on the notification banner in the home-screen launch section, with no owning
 * team.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class TitledBannerEvent(title: String) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    /**
     * The banner title goes into innerText while the title field stays null; the unnamed nulls
     * fill the other slots by position.
     */
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.HomeScreenBelbetorLaunch,
        componentType = AnalyticsComponent.ComponentType.NotificationBanner,
        null,
        innerText = title,
        title = null,
        null,
        null,
        null,
    )
}
