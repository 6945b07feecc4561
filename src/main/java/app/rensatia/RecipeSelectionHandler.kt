/*
 * Forwards a selected recipe to the view model's onRecipeSelected, as a one-argument function.
 */
package app.rensatia

import app.recipe2.RecipeModelViewData

class RecipeSelectionHandler(
    private val receiver: ZalbeBexViewModel,
) : Function1<RecipeModelViewData, Unit> {
    override fun invoke(p1: RecipeModelViewData) {
        receiver.onRecipeSelected(
            recipe = p1
        )
    }
}
