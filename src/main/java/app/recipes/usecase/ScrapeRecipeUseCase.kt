package app.recipes.usecase

import app.cookbook.repository.RecipeBuilderRepository
import app.model.RecipeBuilderModel
import app.repository.ReceiptSource
import java.util.concurrent.CancellationException

/**
 * Use case for scraping Recipe data from a given URL.
 *
 * Failures are wrapped in [Result]; cancellation is rethrown.
 */
class ScrapeRecipeUseCase(
    recipeBuilderRepository: RecipeBuilderRepository
)
 {
    /**
     * Typed as ReceiptSource, so only that interface's members are reachable.
     */
    val repository: ReceiptSource = recipeBuilderRepository

    /**
     * Scrape a recipe from a source URL.
     *
     * @param url The URL of the source recipe.
     * @return [Result] containing the scraped [RecipeBuilderModel] if successful, or an exception on failure.
     */
    suspend fun scrapeRecipe(url: String): Result<RecipeBuilderModel> {
        // The url is passed through unchecked; a bad URL surfaces only as a failed Result.
        return try {
            val recipe = repository.fetchReceipt(url)
            Result.success(recipe)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
