/*
 * Analytics click event for the button that modifies a saving goal. It carries the button's
 * innerText, the fixed title "Spaardoelen" and the goal as the subtitle, so a goal of 3 is sent as
 * "3". The action is always a click.
 */
package app.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

data class ModifySavingGoalClickEvent(val innerText: String, val goal: Int) : ComponentInteraction {
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.PURCHASE_STAMPS_SPAARDOELEN,
            componentType = AnalyticsComponent.ComponentType.RegularButton,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = innerText,
            title = "Spaardoelen",
            subTitle = goal.toString(),
        )

    override val action = ActionType.ClickAction
}
