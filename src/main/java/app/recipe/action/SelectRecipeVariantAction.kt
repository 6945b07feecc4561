/*
 * Describes the select-recipe-variant action for tracking as a single recipe tracking record built
 * with a null argument, with nothing else recorded.
 */
package app.recipe.action

import app.analytics.event.ActionComponent
import app.cooking.base.toTrackingData
import app.recipe.viewdata.RecipeDetailViewData

class SelectRecipeVariantAction(recipeViewData: RecipeDetailViewData) : ActionComponent {
    override val action = ActionComponent.ActionComponentType.SELECT_RECIPE_VARIANT
    override val recipes = listOf(recipeViewData.toTrackingData(null))
}
