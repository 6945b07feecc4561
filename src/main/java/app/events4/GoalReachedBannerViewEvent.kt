/*
 * Analytics view event for the goal-reached banner in the PURCHASE_STAMPS_SPAARDOELEN section. The
 * goal number becomes the custom sub-type as text, so a goal of 5 is sent as "5". The action is
 * always a view.
 */
package app.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

data class GoalReachedBannerViewEvent(val goal: Int) : ComponentInteraction {
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.PURCHASE_STAMPS_SPAARDOELEN,
            componentType = AnalyticsComponent.ComponentType.Banner,
            subType = AnalyticsComponent.SubType.CustomSubType(goal.toString()),
        )

    override val action = ActionType.ViewAction
}
