package app.recipes.usecase

import kotlinx.coroutines.flow.FlowCollector

class FavoriteRecipeGroupsContinuation constructor(private val useCase: app.recipes.usecase.GetFavoriteRecipeGroupsUseCase) :
    suspend (FlowCollector<Unit?>) -> Unit {
    /**
     * Emits nothing to the collector; running it only clears the repository's orders.
     */
    override suspend fun invoke(flow: FlowCollector<Unit?>) {
        this.useCase.cookbookRepository.clearOrders()
    }
}
