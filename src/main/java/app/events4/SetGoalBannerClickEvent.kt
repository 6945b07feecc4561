/*
 * Analytics click event for the set-goal banner, built with the banner's innerText. Unlike
 * GoalReachedBannerViewEvent, it passes no subType. The action is always a click.
 */
package app.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

data class SetGoalBannerClickEvent(val innerText: String) : ComponentInteraction {
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.PURCHASE_STAMPS_SPAARDOELEN,
            componentType = AnalyticsComponent.ComponentType.Banner,
            innerText = innerText,
        )

    override val action = ActionType.ClickAction
}
