/*
 * Pairs a recipe ingredient with a chosen product, size and change type.
 */
package recipe

import app.checkout7.Product2
import app.model.RecipeIngredientModel

data class ProductIngredientSelection(
    val ingredient: RecipeIngredientModel,
    val product: Product2,
    val size: Int,
    val action: ChangeType,
)
