/*
 * Zero-argument callback that sends a RecipeAddToFavoritesEvent for the captured recipe to the
 * captured handler.
 */
package app.blocks

import app.recipe2.RecipeModelViewData
import ui.event.RecipeEvent
import ui.event.UiEvent

class RecipeItemSwapAction(
    val recipeItem: RecipeModelViewData,
    val onEvent: (UiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        val event = RecipeEvent.RecipeAddToFavoritesEvent(recipeItem)
        onEvent(event)
    }
}
