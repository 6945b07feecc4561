/*
 * Builds one save request from the product chosen for each ingredient and sends it through the use
 * case, logging a failure instead of throwing. Each usable shoppable becomes one selection, whose
 * action comes from its quantity and from whether its product matches the ingredient's own
 * product.
 */
package teltelio

import app.checkout7.Product2
import app.ingredient.selection.SpecificIngredient
import logging.Logger
import app.recipes.usecase.SaveShoppableRecipeUseCase
import recipe.ChangeType
import recipe.ProductIngredientSelection
import recipe.SaveShoppableRecipeRequest

internal class SaveShoppablesDelegate(
    private val useCase: SaveShoppableRecipeUseCase,
) {

    internal suspend fun doSaveShoppableCall(
        shoppables: ArrayList<SpecificIngredient>,
        recipeId: Long,
        storeId: Int,
        ingredientsSizeMap: Map<Product2, Int>
    ) {
        val ingredientSelections = arrayListOf<ProductIngredientSelection>()
        shoppables.forEach {
            val product = it.product
            val ingredient = it.ingredient
            // Entries without a chosen product or an ingredient product are skipped entirely
            // rather than sent as removals.
            if (product == null || ingredient.product == null) return@forEach
            // The quantity is taken from the size map first, then from productQuantity, then 0.
            // For example, no map entry and a null productQuantity give 0, which is Removed before
            // any product comparison.
            val quantity = ingredientsSizeMap[product] ?: ingredient.productQuantity ?: 0
            val changeType = if (quantity == 0) {
                ChangeType.Removed
            } else if (ingredient.product?.id != product.id) {
                ChangeType.Changed
            } else {
                ChangeType.Added
            }
            ingredientSelections.add(
                ProductIngredientSelection(
                    ingredient = ingredient,
                    product = product,
                    size = quantity,
                    action = changeType
                )
            )
        }
        val saveShoppableRecipeRequest = SaveShoppableRecipeRequest(
            recipeId = recipeId,
            products = ingredientSelections,
            servingSize = storeId
        )
        // When every shoppable was skipped, no call is made.
        if (ingredientSelections.isEmpty()) return
        useCase.saveShoppableRecipe(saveShoppableRecipeRequest)
            .onFailure { Logger.error(it, "Failed to save shoppable recipe!") }
    }
}
