package app.recipes.usecase

import app.repository.OrderRemoteSource

/**
 * The repository is public so the continuation can call it directly.
 */
class GetFavoriteRecipeGroupsUseCase constructor(val cookbookRepository: OrderRemoteSource) {
}
