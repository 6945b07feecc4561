package app.recipes.usecase

import app.repository.OrderRemoteSource

/**
 * Holds the order source for cookbook lists; no methods.
 */
class CookbookListUseCase(
    private val cookbookRepository: OrderRemoteSource,
) {
    /** The member's recipe categories sync again (the repository's sync: DefaultCookbookRepository.clearOrders). */
    fun sync() = cookbookRepository.clearOrders()
}
