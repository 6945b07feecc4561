/*
 * Runs as the onStart action of the favourite groups flow: before each collection it calls
 * clearOrders on the use case's repository and emits nothing.
 */
package app.recipes.usecase

import app.model.RecipeCategoryModel
import kotlinx.coroutines.flow.FlowCollector

class FavoriteRecipeGroupsContinuation constructor(private val useCase: app.recipes.usecase.GetFavoriteRecipeGroupsUseCase) :
    suspend (FlowCollector<List<RecipeCategoryModel>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<List<RecipeCategoryModel>>) {
        this.useCase.cookbookRepository.clearOrders()
    }
}
