/*
 * Analytics record for a click on a regular button with the fixed strings "kies" and
 * "Productsuggestion" and the product id; it differs from ChangeProductSuggestion only in that
 * first string.
 */
package suggestion

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ProductSuggestion(productId: String) :
    ComponentInteraction {

    override val component = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.WhatsForDinner,
        AnalyticsComponent.Section.OblavikRecipes,
        AnalyticsComponent.ComponentType.RegularButton,
        AnalyticsComponent.SubType.SubTypeButton,
        "kies",
        "Productsuggestion",
        null,
        null,
        productId
    )

    override val action = ComponentInteraction.ActionType.ClickAction
}
