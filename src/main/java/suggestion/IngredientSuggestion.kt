/*
 * Analytics record for a click on a regular link with the fixed strings "Kies een product" and
 * "Productsuggestion"; unlike the button records, its last component argument is the ingredient
 * name rather than a product id.
 */
package suggestion

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class IngredientSuggestion(ingredientName: String) :
    ComponentInteraction {

    override val component = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.WhatsForDinner,
        AnalyticsComponent.Section.OblavikRecipes,
        AnalyticsComponent.ComponentType.RegularLink,
        AnalyticsComponent.SubType.SubTypeLink,
        "Kies een product",
        "Productsuggestion",
        null,
        null,
        ingredientName
    )

    override val action = ComponentInteraction.ActionType.ClickAction
}
