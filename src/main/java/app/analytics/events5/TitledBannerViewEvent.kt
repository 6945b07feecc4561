/*
 * View counterpart of TitledBannerEvent, built from the same component fields but with ViewAction.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class TitledBannerViewEvent(title: String) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    /**
     * As in the click event, the title is reported as innerText and title stays null.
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
