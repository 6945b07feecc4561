/*
 * Models the actions that ingredient selection can emit as a sealed hierarchy, so a `when` over
 * close, product detail, ingredient swap and vague term search can be exhaustive.
 */
package app.ingredient.selection

import app.checkout7.Product2
import app.checkout7.ObvaBexModel
import app.model.RecipeIngredientModel

sealed class IngredientAction {
    /**
     * servingsSize has no default and must be passed, even as null; productsCount and productIds
     * default to null.
     */
    data class Close(
        val servingsSize: Int?,
        val productsCount: Int? = null,
        val productIds: List<String>? = null,
    ) : IngredientAction()

    data class ProductDetail(
        val product: Product2,
        val quantity: Int,
    ) : IngredientAction()

    data class SwapIngredient(
        val ingredient: RecipeIngredientModel,
        val recipeId: Long,
        val selectedProduct: Product2?,
    ) : IngredientAction()

    data class VagueTermSearch(
        val obvaBexModel: ObvaBexModel,
    ) : IngredientAction()
}
