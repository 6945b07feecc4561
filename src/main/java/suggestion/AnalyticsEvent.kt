/*
 * Builds the analytics record for ticking or unticking a recipe-ingredient checkbox: fixed team,
 * section and component-type values plus the ingredient, recipe and product id, with AddAction
 * when isAdded is true and RemoveAction otherwise.
 */
package suggestion

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class AnalyticsEvent(ingredientName: String, recipeName: String, productId: String, isAdded: Boolean) :
    ComponentInteraction {

    override val component = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.WhatsForDinner,
        AnalyticsComponent.Section.OblavikRecipes,
        AnalyticsComponent.ComponentType.RecipeIngredient,
        AnalyticsComponent.SubType.SubTypeCheckbox,
        ingredientName,
        recipeName,
        null,
        null,
        productId
    )

    override val action = if(isAdded) ComponentInteraction.ActionType.AddAction else ComponentInteraction.ActionType.RemoveAction
}
