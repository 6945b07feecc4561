package app.recipes.usecase

import app.model.RecipeCategoryModel
import app.repository.OrderRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * The repository is public so the continuation can call it directly.
 */
class GetFavoriteRecipeGroupsUseCase constructor(val cookbookRepository: OrderRemoteSource) {
    /**
     * The member's favourite recipe groups; each collection first asks the repository to sync them.
     */
    operator fun invoke(): Flow<List<RecipeCategoryModel>> =
        cookbookRepository.getOrderState().onStart(FavoriteRecipeGroupsContinuation(this))
}
