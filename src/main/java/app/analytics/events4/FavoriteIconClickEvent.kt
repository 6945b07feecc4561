/*
 * Wraps one recipe as a favorite-icon click action. recipes always holds exactly that recipe's
 * list item from toListItem, built once at construction.
 */
package app.analytics.events4

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.analytics.event.ActionComponent.ActionComponentType
import app.recipe2.RecipeModelViewData
import app.recipe2.toListItem

class FavoriteIconClickEvent(
    recipe: RecipeModelViewData,
) : ActionComponent {

    override val action: ActionComponentType
        get() = ActionComponentType.CLICK_FAVORITE_ICON

    override val recipes: List<Action2> = listOf(recipe.toListItem())
}
