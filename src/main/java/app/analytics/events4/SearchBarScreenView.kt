/*
 * Describes a click on the search input field in Section.OblavikMyRecipes with the fixed inner
 * text "Searchbar". It uses the same type and sub type as CookingHomeSearchBarClickEvent but a
 * different section.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class SearchBarScreenView : ComponentInteraction {
    override val action: ActionType = ActionType.ClickAction
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.WhatsForDinner,
        Section.OblavikMyRecipes,
        ComponentType.Form2,
        SubType.SubTypeInputField,
        innerText = "Searchbar",
    )
}
