/*
 * Zero-argument callback that sends a RecipeClickEvent with the captured index, recipe and title
 * to the captured handler.
 */
package app.blocks

import app.recipe2.RecipeModelViewData
import ui.event.RecipeEvent
import ui.event.UiEvent

class RecipeItemEditAction(
    val onEvent: (UiEvent) -> Unit,
    val recipeItem: RecipeModelViewData,
    val title: String,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // The recipe row remembers this action keyed on handler, recipe and index, so a changed
        // title alone keeps the old one.
        val event = RecipeEvent.RecipeClickEvent(index, recipeItem, title)
        onEvent(event)
    }
}
