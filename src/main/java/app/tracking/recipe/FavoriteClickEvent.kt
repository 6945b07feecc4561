/*
 * Action component for a click on a recipe's favorite icon, with one tracking item.
 */
package app.tracking.recipe

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.recipe2.RecipeModelViewData

class FavoriteClickEvent(
    recipe: RecipeModelViewData,
    recipeListName: String,
    position: Int,
    pageRowIndex: Int?
) : ActionComponent {
    override val action: ActionComponent.ActionComponentType =
        ActionComponent.ActionComponentType.CLICK_FAVORITE_ICON

    /**
     * The row index may be null, and the list type is left at its null default.
     */
    override val recipes: List<Action2> =
        listOf(
            recipe.toTrackingItem(position, pageRowIndex, recipeListName)
        )
}
