/*
 * Keeps the recipe builder repository privately, typed as a ReceiptSource.
 */
package app.recipes.usecase

import app.cookbook.repository.RecipeBuilderRepository
import app.repository.ReceiptSource

class RecipeBuilderGate(recipeBuilderRepository: RecipeBuilderRepository) {
    private val repository: ReceiptSource = recipeBuilderRepository
}
