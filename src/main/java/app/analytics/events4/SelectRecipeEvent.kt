/*
 * Wraps one recipe as a select-recipe action, and recipes holds just that one item. Unlike the
 * favorite-icon event, it passes 0 to toListItem.
 */
package app.analytics.events4

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.analytics.event.ActionComponent.ActionComponentType
import app.recipe2.RecipeModelViewData
import app.recipe2.toListItem

class SelectRecipeEvent(
    recipe: RecipeModelViewData
) : ActionComponent {

    override val action: ActionComponentType
        get() = ActionComponentType.SELECT_RECIPE

    override val recipes: List<Action2> = listOf(recipe.toListItem(0))
}
