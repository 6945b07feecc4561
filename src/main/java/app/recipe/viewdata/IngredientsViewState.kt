/*
 * Describes which recipe content can be shown: ingredients and preparation steps together, either
 * one alone, none available, or empty. Every variant that carries preparation steps also carries a
 * cook-mode value. Every variant that carries ingredients also carries an optional serving-size
 * label.
 */
package app.recipe.viewdata

import app.label.text.UiText

sealed interface IngredientsViewState {
    data class IngredientAndPreparationSteps(
        val ingredientList: IngredientListViewData,
        val preparationSteps: PreparationStepsViewData,
        val servingSizeFormattedLabelForMemberRecipes: UiText?,
        val cookModeViewData: CookMode,

        ) : IngredientsViewState

    data class IngredientsOnly(
        val ingredientList: IngredientListViewData,
        val servingSizeFormattedLabelForMemberRecipes: UiText?,
    ) : IngredientsViewState

    data class PreparationStepsOnly(
        val preparationSteps: PreparationStepsViewData,
        val cookModeViewData: CookMode,

        ) : IngredientsViewState

    data object NotAvailable : IngredientsViewState
    data object Empty : IngredientsViewState
}
