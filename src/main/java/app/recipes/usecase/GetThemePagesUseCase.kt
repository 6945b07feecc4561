/*
 * Fetches favorite products as theme pages into a Result, but rethrows cancellation so coroutines
 * still stop.
 */
package app.recipes.usecase

import app.model.ThemePagesModel
import app.repository.ProductSearchSource
import java.util.concurrent.CancellationException

class GetThemePagesUseCase(private val cookingRepository: ProductSearchSource) {

    suspend operator fun invoke(): Result<ThemePagesModel> =
        try {
            // If the returned value is not a ThemePagesModel, the ClassCastException becomes a
            // failure rather than a crash.
            val data = cookingRepository.getFavoriteProducts() as ThemePagesModel
            Result.success(data)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
}
