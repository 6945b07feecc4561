/*
 * Builds an accessibility block for a recipe. It sets two labelled custom actions that pass the
 * recipe to their callbacks. It also sets a content description made of the title plus at most one
 * label suffix.
 */
package app.recipe.ui

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import app.recipe2.RecipeModelViewData

/** Replaces a recipe's semantics with two custom actions and a description that names its label. */
class SemanticsLambda(
    val primaryActionLabel: String,
    val secondaryActionLabel: String,
    val recipe: RecipeModelViewData,
    val budgetRecipeLabel: String,
    val bonusRecipeLabel: String,
    val onPrimaryAction: (RecipeModelViewData) -> Unit,
    val onSecondaryAction: (RecipeModelViewData) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Both actions return true, which reports to the accessibility service that the action was
        // handled.
        val primary = CustomAccessibilityAction(primaryActionLabel) {
            onPrimaryAction(recipe)
            true
        }
        val secondary = CustomAccessibilityAction(secondaryActionLabel) {
            onSecondaryAction(recipe)
            true
        }
        receiver.customActions = listOf(primary, secondary)
        // The budget suffix takes precedence over the bonus suffix. A recipe flagged and shown as
        // both gets only " " plus budgetRecipeLabel after its title. When neither label applies,
        // the description is the bare title.
        receiver.contentDescription = recipe.title +
            when {
                recipe.isBudgetRecipe && recipe.showBudgetRecipeLabel -> " $budgetRecipeLabel"
                recipe.isBonusRecipe && recipe.showBonusRecipe -> " $bonusRecipeLabel"
                else -> ""
            }
    }
}
