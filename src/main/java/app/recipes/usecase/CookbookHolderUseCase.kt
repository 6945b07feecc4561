/*
 * Keeps an OrderRemoteSource in a private field and declares nothing else.
 */
package app.recipes.usecase

import app.repository.OrderRemoteSource

class CookbookHolderUseCase(
    private val cookbookRepository: OrderRemoteSource
)
