/*
 * Wraps a private RecipeBuilderRepository and declares no operations of its own.
 */
package app.recipes.usecase

import app.cookbook.repository.RecipeBuilderRepository

class GetRecipeBuilderUseCase constructor(private val recipeBuilderRepository: RecipeBuilderRepository) {
}
