package app.recipes.usecase

import app.repository.OrderRemoteSource

/**
 * Holds the order source for cookbook lists; no methods.
 */
class CookbookListUseCase(
    private val cookbookRepository: OrderRemoteSource,
)
