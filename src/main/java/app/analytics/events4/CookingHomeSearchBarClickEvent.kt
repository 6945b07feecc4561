/*
 * Describes a click on the search input field in Section.OblavikSearch, with the fixed inner text
 * "Searchbar". Every component value is fixed.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

/**
 * Because this is a data class, two instances are equal when their screenName values match;
 * screenName defaults to "Recepten".
 */
data class CookingHomeSearchBarClickEvent(val screenName: String = "Recepten") : ComponentInteraction {
    override val action: ActionType = ActionType.ClickAction
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.WhatsForDinner,
        Section.OblavikSearch,
        ComponentType.Form2,
        SubType.SubTypeInputField,
        innerText = "Searchbar",
    )
}
