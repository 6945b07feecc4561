/*
 * Selection callback that keeps each ingredient's index and marks it selected.
 */
package app.cooking.base

import app.model.RecipeIngredientModel

class SelectionPairFunction : (Int, RecipeIngredientModel) -> Pair<Int, Boolean> {
    override fun invoke(index: Int, model: RecipeIngredientModel) = index to true
}
