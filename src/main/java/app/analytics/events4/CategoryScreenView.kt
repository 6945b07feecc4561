/*
 * Describes a click on a category link in Section.OblavikMyRecipes. The category name becomes the
 * component's inner text, and every other component field is fixed.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class CategoryScreenView(categoryName: String) : ComponentInteraction {
    override val action: ActionType = ActionType.ClickAction
    /**
     * Built once per instance, so each category needs its own event.
     */
    override val component = AnalyticsComponent(
        ComponentTeam.WhatsForDinner,
        Section.OblavikMyRecipes,
        ComponentType.RegularLink,
        SubType.SubTypeLink,
        innerText = categoryName,
    )
}
