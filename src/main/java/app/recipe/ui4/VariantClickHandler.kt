package app.recipe.ui4

import app.recipe.viewdata.RecipeVariantViewData

// Tapping the already selected variant closes the sheet instead of selecting it again.
internal class VariantClickHandler(
    private val selected: Boolean,
    private val onClose: () -> Unit,
    private val onClick: (RecipeVariantViewData) -> Unit,
) : (RecipeVariantViewData) -> Unit {
    override fun invoke(recipeVariant: RecipeVariantViewData) {
        // selected is fixed at construction, so a new handler is needed whenever the row's
        // selection changes.
        if (selected) {
            onClose()
        } else {
            onClick(recipeVariant)
        }
    }
}
