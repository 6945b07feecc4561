package app.recipes.usecase

import app.repository.OrderRemoteSource

/**
 * Holds the injected [cookbookRepository].
 */
class CookbookRepositoryHolder(
    val cookbookRepository: OrderRemoteSource,
)
