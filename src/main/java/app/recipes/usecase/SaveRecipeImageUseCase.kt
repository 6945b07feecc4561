package app.recipes.usecase

import app.cookbook.repository.RecipeBuilderRepository
import app.repository.ReceiptSource
import java.util.concurrent.CancellationException

/**
 * Use case for uploading and saving image associated with a Recipe.
 *
 * Failures are wrapped in [Result]; cancellation is rethrown.
 */
class SaveRecipeImageUseCase(
    recipeBuilderRepository: RecipeBuilderRepository
)
{
    /**
     * Widened to ReceiptSource, so only that interface's members are callable here.
     */
    val repository: ReceiptSource = recipeBuilderRepository

    /**
     * Stores raw image bytes for a receipt; any non-cancellation exception becomes a failed
     * Result.
     */
    suspend fun uploadImage(receiptId: Int, bytes: ByteArray): Result<Unit> {
        return try {
            repository.storeReceiptImage(receiptId, bytes)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Save an image reference for a recipe.
     *
     * @param receiptId ID of the recipe to save image for.
     * @param imageUrl Image to save.
     * @return [Result] with [Unit] on success, or the exception on failure.
     */
    suspend fun saveImage(receiptId: Int, imageUrl: String): Result<Unit> {
        // Same wrapping as uploadImage, but this stores a URL reference rather than bytes.
        return try {
            repository.saveImage(receiptId, imageUrl)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
