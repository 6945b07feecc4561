/*
 * Sets an item's accessibility description to its title, with a space and the label added only
 * when both budget flags are true.
 */
package app.cart.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.recipe2.RecipeModelViewData

internal class ItemDescriptionSemantics(
    private val item: RecipeModelViewData,
    private val label: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription =
            buildString {
                append(item.title)
                // For example, title "Soup", label "Budget" and both flags true give "Soup
                // Budget". If either flag is false, the result is "Soup".
                if (item.showBudgetRecipeLabel && item.isBudgetRecipe) {
                    append(" ")
                    append(label)
                }
            }
    }
}
