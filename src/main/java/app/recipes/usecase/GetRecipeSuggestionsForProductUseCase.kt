/*
 * Fetches recipe suggestions for a product and wraps the list in a flow that emits that one value.
 */
package app.recipes.usecase

import app.model.RecipeModel
import app.repository.ScheduleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetRecipeSuggestionsForProductUseCase constructor(private val recipesRepository: ScheduleRepository) {

    suspend fun getSuggestionsForProduct(productId: Long, limit: Int): Flow<List<RecipeModel>> {
        // The repository call runs inside this suspend call, before the flow is returned, so
        // collecting the flow never fetches again.
        return flowOf(this.recipesRepository.fetchSuggestionsForProduct(productId, limit));
    }
}
