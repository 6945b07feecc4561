/*
 * Asks createRecipeImageFileUseCase for an image URI. On success it stores the URI in photoUri and
 * emits OpenCamera with it; an ordinary failure emits nothing.
 */
package recipebuilder

import java.util.concurrent.CancellationException

internal suspend fun RecipeBuilderViewModel.CreatePhotoUriCoroutine() {
    // Cancellation is rethrown; other failures are ignored.
    val result = try {
        Result.success(createRecipeImageFileUseCase())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    result.onSuccess { uri ->
        photoUri = uri
        events.tryEmit(RecipeBuilderViewModel.ViewEvent.OpenCamera(uri))
    }
}
