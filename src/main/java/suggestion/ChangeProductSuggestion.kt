/*
 * Analytics record for a click on a regular button in the product-suggestion flow, with the fixed
 * strings "wissel" and "Productsuggestion" and the product id.
 */
package suggestion

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ChangeProductSuggestion(productId: String) :
    ComponentInteraction {

    override val component = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.WhatsForDinner,
        AnalyticsComponent.Section.OblavikRecipes,
        AnalyticsComponent.ComponentType.RegularButton,
        AnalyticsComponent.SubType.SubTypeButton,
        "wissel",
        "Productsuggestion",
        null,
        null,
        productId
    )

    override val action = ComponentInteraction.ActionType.ClickAction
}
