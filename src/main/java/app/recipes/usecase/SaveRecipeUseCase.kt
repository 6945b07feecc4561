package app.recipes.usecase

import app.cookbook.repository.RecipeBuilderRepository
import app.model.RecipeBuilderModel
import app.model.SavedRecipeModel
import app.repository.ReceiptSource
import java.util.concurrent.CancellationException

/**
 * Use case for saving a Recipe.
 *
 * Failures are wrapped in [Result]; cancellation is rethrown.
 */
class SaveRecipeUseCase(
    recipeBuilderRepository: RecipeBuilderRepository
)
 {
    /**
     * Typed as ReceiptSource, which limits this use case to that interface.
     */
    val repository: ReceiptSource = recipeBuilderRepository

    /**
     * Save a [RecipeBuilderModel] .
     *
     * @param recipe Recipe to save.
     * @return [Result] containing the [SavedRecipeModel] if successful, or an exception in failure.
     */
    suspend fun saveRecipe(recipe: RecipeBuilderModel): Result<SavedRecipeModel> {
        // Wraps the repository's saved model; errors other than cancellation are returned, not
        // thrown.
        return try {
            val saved = repository.saveRecipe(recipe)
            Result.success(saved)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
