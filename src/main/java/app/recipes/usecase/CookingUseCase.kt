/*
 * Stores a ProductSearchSource privately; the class has no other members.
 */
package app.recipes.usecase

import app.repository.ProductSearchSource

class CookingUseCase(
    private val cookingRepository: ProductSearchSource
)
