/*
 * Saves a shoppable recipe request through ScheduleRepository.updateSchedule and returns the
 * outcome wrapped in Result.
 */
package app.recipes.usecase

import app.repository.ScheduleRepository
import java.util.concurrent.CancellationException
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest

/*
* Use case for saving a shoppable recipe.
*/
class SaveShoppableRecipeUseCase(
    val recipesRepository: ScheduleRepository
)
{
    suspend fun saveShoppableRecipe(request: SaveShoppableRecipeRequest): Result<SaveResult> {
        return try {
            val saved = recipesRepository.updateSchedule(request)
            Result.success(saved)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so coroutine cancellation still
            // reaches the caller.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a failed Result instead of being thrown.
            Result.failure(e)
        }
    }
}
