/*
 * Wraps an OrderRemoteSource in a private field and declares no methods.
 */
package app.recipes.usecase

import app.repository.OrderRemoteSource

class CookbookUseCase(
    private val cookbookRepository: OrderRemoteSource
)
