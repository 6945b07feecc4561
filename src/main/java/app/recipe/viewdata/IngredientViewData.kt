/*
 * Pairs a recipe ingredient model with a selection pair of an Int and a Boolean.
 */
package app.recipe.viewdata

import app.model.RecipeIngredientModel

data class IngredientViewData(
    val ingredientModel: RecipeIngredientModel,
    val isSelected: Pair<Int, Boolean>,
)
