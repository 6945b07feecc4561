/*
 * Zero-argument callback that sends a RecipeClickEvent built from the captured index, recipe and
 * title to the captured handler.
 */
package app.blocks

import app.recipe2.RecipeModelViewData
import ui.event.RecipeEvent
import ui.event.UiEvent

class RecipeItemDeleteAction(
    val onEvent: (UiEvent) -> Unit,
    val recipeItem: RecipeModelViewData,
    val title: String,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // The event is built with the index first, then the recipe, then the title.
        val event = RecipeEvent.RecipeClickEvent(index, recipeItem, title)
        onEvent(event)
    }
}
