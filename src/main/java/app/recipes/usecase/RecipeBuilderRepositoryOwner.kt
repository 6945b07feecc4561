/*
 * Exposes a RecipeBuilderRepository only through its ReceiptSource type, as the repository
 * property.
 */
package app.recipes.usecase

import app.cookbook.repository.RecipeBuilderRepository
import app.repository.ReceiptSource

class RecipeBuilderRepositoryOwner(recipeBuilderRepository: RecipeBuilderRepository)
 { val repository: ReceiptSource = recipeBuilderRepository }
