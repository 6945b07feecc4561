/*
 * Sets a semantics content description built exactly as in ItemDescriptionSemantics: the item
 * title, plus a space and the label when both budget flags hold.
 */
package app.cart.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.recipe2.RecipeModelViewData

internal class ItemLabelSemantics(
    private val item: RecipeModelViewData,
    private val label: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription =
            buildString {
                append(item.title)
                // If showBudgetRecipeLabel or isBudgetRecipe is false, the label is dropped and
                // the description is the bare title.
                if (item.showBudgetRecipeLabel && item.isBudgetRecipe) {
                    append(" ")
                    append(label)
                }
            }
    }
}
