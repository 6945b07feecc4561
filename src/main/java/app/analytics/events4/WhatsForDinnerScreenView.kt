/*
 * Describes a click on the floating button in Section.OblavikMyRecipes. Every field is fixed, and
 * no innerText argument is passed to AnalyticsComponent.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class WhatsForDinnerScreenView : ComponentInteraction {
    override val action: ActionType = ActionType.ClickAction
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.WhatsForDinner,
        Section.OblavikMyRecipes,
        ComponentType.FloatingButton,
        SubType.SubTypeButton,
    )
}
