/*
 * Pairs a recipe ingredient with a product, a quantity, an optional flag and a selection state.
 */
package app.ingredient.selection

import app.checkout7.Product2
import app.model.RecipeIngredientModel

data class IngredientProductModel(
    val ingredient: RecipeIngredientModel,
    val product: Product2?,
    val quantity: Int,
    val optional: Boolean,
    val isSelected: Boolean,
) {
    /**
     * Takes product, quantity and optional from the ingredient itself; a null productQuantity
     * becomes 1, and isSelected defaults to true.
     */
    constructor(
            ingredient: RecipeIngredientModel,
            isSelected: Boolean = true
    ) : this(
        ingredient = ingredient,
        product = ingredient.product,
        quantity = ingredient.productQuantity ?: 1,
        optional = ingredient.optional,
        isSelected = isSelected,
    )
}
