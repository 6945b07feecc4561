/*
 * Analytics click event for the edit-goal link in the PURCHASE_STAMPS_SPAARDOELEN section. Because
 * component is a getter, a new AnalyticsComponent carrying the link's innerText is built on every
 * read. The action is always a click.
 */
package app.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

data class EditGoalLinkClickEvent(val innerText: String) : ComponentInteraction {
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.PURCHASE_STAMPS_SPAARDOELEN,
            componentType = AnalyticsComponent.ComponentType.RegularLink,
            subType = AnalyticsComponent.SubType.SubTypeLink,
            innerText = innerText,
        )

    override val action = ActionType.ClickAction
}
